[{"url":"http://content.example/wallpapers/img/red.png"},{"url":"http://content.example/wallpapers/img/green.png"},{"url":"http://content.example/wallpapers/img/blue.png"}]
