[{"url":"http://content.example/wallpapers/img/blue.png","discription":"Bollywood","aurl":"http://content.example/wallpapers/bollywood.php","type":"a"},
{"url":"http://content.example/wallpapers/img/green.png","discription":"Nature","aurl":"http://content.example/wallpapers/nature.php","type":"b"}]
