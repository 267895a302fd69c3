# Stand-in for the OpenWeatherMap API that weatherlib calls (through the JVM's http.proxyHost/Port) and
# for the promo service; not the real servers. Usage: python3 stubs/server.py [port], default 8089.
import json, sys, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qsl

# name, id, country, lat, lon, temperature C, description
CITIES = [("Rome", "3169070", "IT", 41.89, 12.48, 18, "clear sky"),
          ("London", "2643743", "GB", 51.51, -0.13, 11, "light rain")]
PROMO = {"pkg": "app.theme.demo.weather", "btn": "Get it", "txt": "A new weather theme is out"}


def current(c):
    return {"id": c[1], "name": c[0], "coord": {"lat": c[3], "lon": c[4]}, "sys": {"country": c[2]},
            "weather": [{"description": c[6]}], "main": {"temp": c[5], "humidity": 60}, "wind": {}, "clouds": {}}


def day(c, i):
    t = c[5] + i % 3 - 1
    return {"dt": (int(time.time()) // 86400 + i) * 86400 + 43200, "pressure": 1010, "humidity": 60, "clouds": 20,
            "temp": {"day": t, "min": t - 4, "max": t + 3, "night": t - 3, "eve": t + 1, "morn": t - 2},
            "weather": [{"description": c[6]}]}


def route(path, q):
    if path == "/promo":
        return 200, PROMO
    if path == "/find":
        if "lat" in q:
            found = sorted(CITIES, key=lambda c: abs(c[3] - float(q["lat"])) + abs(c[4] - float(q["lon"])))
        else:
            found = [c for c in CITIES if q.get("q") and q["q"].lower() in c[0].lower()]
        return 200, {"list": [current(c) for c in found]}
    c = next((c for c in CITIES if c[1] == q.get("id")), None)
    if c and path == "/weather":
        return 200, current(c)
    if c and path == "/forecast/daily":
        return 200, {"list": [day(c, i) for i in range(int(q.get("cnt", 3)))],
                     "city": {"name": c[0], "country": c[2], "population": 1, "coord": {"lat": c[3], "lon": c[4]}}}
    return 404, {"cod": "404", "message": "city not found"}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        code, answer = route(url.path.replace("/data/2.5", ""), dict(parse_qsl(url.query)))
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.end_headers()
        self.wfile.write(json.dumps(answer).encode())


ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8089), Handler).serve_forever()
