[{"url":"http://content.example/wallpapers/img/blue.png"},{"url":"http://content.example/wallpapers/img/red.png"}]
