package app.weather.ui;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Answers weatherlib's calls through the http proxy setting: one city, Rome, at 20 C. */
class FakeWeather {

    static final String SKY = "weather:[{id:800,main:Clear,description:'clear sky',icon:'01d'}]";
    static final List<String> requests = new CopyOnWriteArrayList<>();
    static HttpServer server;

    static void start() throws Exception {
        requests.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String uri = exchange.getRequestURI().toString();
                requests.add(uri);
                byte[] body = (!uri.contains("/find") ? uri.contains("/weather")
                        ? "{name:Rome,coord:{},sys:{},wind:{},clouds:{},main:{temp:20}," + SKY + "}"
                        : "{city:{name:Rome,country:IT,population:1,coord:{lat:1,lon:1}},list:[{dt:0,clouds:0,pressure:1,"
                        + "humidity:1,temp:{day:1,min:15,max:25,night:1,eve:1,morn:1}," + SKY + "}]}"
                        : uri.contains("q=Rome") || uri.contains("lat=") ? "{list:[{name:Rome,id:3169070,sys:{country:IT}}]}"
                        : "{list:[]}").getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
