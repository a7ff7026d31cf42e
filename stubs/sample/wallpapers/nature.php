[{"url":"http://content.example/wallpapers/img/green.png"}]
