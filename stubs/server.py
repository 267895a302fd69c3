# Stand-in, on this machine, for the OpenWeatherMap API v2.5 that weatherlib calls (reached through the
# JVM's http.proxyHost/http.proxyPort) and for the promo service; not the real servers.
# Metric units only, as the app asks. Usage: python3 stubs/server.py [port], default 8089.
import json, sys, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qsl

# name, id, country, lat, lon, base temperature C, main, description, weather id, icon
CITIES = [("Rome", 3169070, "IT", 41.89, 12.48, 18, "Clear", "clear sky", 800, "01d"),
          ("London", 2643743, "GB", 51.51, -0.13, 11, "Rain", "light rain", 500, "10d"),
          ("Paris", 2988507, "FR", 48.85, 2.35, 13, "Clouds", "broken clouds", 803, "04d"),
          ("New York", 5128581, "US", 40.71, -74.01, 15, "Mist", "mist", 701, "50d")]
PROMO = {"pkg": "app.theme.demo.weather", "btn": "Get it", "txt": "A new weather theme is out"}


def day(c, i):
    t = c[5] + (i * 3 + 2) % 5 - 2
    return {"dt": (int(time.time()) // 86400 + i) * 86400 + 43200, "pressure": 1010 + i, "humidity": 50 + 7 * i,
            "temp": dict(zip(("day", "min", "max", "night", "eve", "morn"), (t + d for d in (0, -4, 3, -3, 1, -2)))),
            "clouds": 0 if c[8] == 800 else 75, "weather": [dict(zip(("main", "description", "id", "icon"), c[6:]))]}


def current(c):
    x = day(c, 0)
    t = x["temp"]
    return {"id": c[1], "name": c[0], "coord": {"lat": c[3], "lon": c[4]}, "weather": x["weather"],
            "main": {"temp": t["day"], "temp_min": t["min"], "temp_max": t["max"], "pressure": x["pressure"],
                     "humidity": x["humidity"]}, "wind": {"speed": 3, "deg": 90}, "clouds": {"all": x["clouds"]},
            "sys": {"country": c[2], "sunrise": x["dt"] - 21600, "sunset": x["dt"] + 21600}}


def route(p, q):
    n = int(q.get("cnt", 3))
    if p == "/promo":
        return 200, PROMO
    if p == "/find":
        s = q.get("q", "").lower()
        found = [c for c in CITIES if s and s in c[0].lower()]
        if "lat" in q:
            found = sorted(CITIES, key=lambda c: abs(c[3] - float(q["lat"])) + abs(c[4] - float(q["lon"])))[:n]
        return 200, {"list": [current(c) for c in found]}
    c = next((c for c in CITIES if str(c[1]) == q.get("id")), None)
    if c and p == "/weather":
        return 200, current(c)
    if c and p == "/forecast/daily":
        return 200, {"list": [day(c, i) for i in range(n)],
                     "city": {"name": c[0], "country": c[2], "population": 1, "coord": {"lat": c[3], "lon": c[4]}}}
    return 404, {"cod": "404", "message": "city not found"}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        u = urlsplit(self.path)
        code, obj = route(u.path.replace("/data/2.5", ""), dict(parse_qsl(u.query)))
        body = json.dumps(obj).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8089), Handler).serve_forever()
