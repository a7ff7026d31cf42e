[{"url":"http://content.example/wallpapers/img/green.png","discription":"Sample App","aurl":"https://apps.example/details?id=sample"}]
