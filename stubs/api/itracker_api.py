"""Stand-in for the iTracker API server, for local runs and tests. It is NOT the real server.

It serves the GET paths the app's ITrackerApiService calls, with the reply shapes its models read,
and computes every reply from a JSON data file (accounts, vehicles, engine sessions, crumbs,
notifications). It also stands in for the reverse geocoder the info window asks (/reverse: the
nearest named place of the data file). The data file is re-read whenever its mtime changes. Issued tokens, FCM tokens and
which notifications were read live in memory only.

    python3 stubs/api/itracker_api.py [--port 18085] [--host 127.0.0.1] [--data stubs/api/data.json]

Times in the data file are "yyyy-MM-dd HH:mm:ss" or "day-N HH:mm:ss" (day-0 = today, day-1 =
yesterday, ...). Replies always carry absolute local times. Crumbs, engine sessions and
notifications dated in the future are left out until their time comes.
"""
import argparse
import json
import math
import os
import re
import secrets
import threading
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

FMT = "%Y-%m-%d %H:%M:%S"
INVALID_TOKEN = {"data": {"error": True, "msg": "Invalid or expired token."}}


def fmt(t):
    return t.strftime(FMT)


def data_time(value, now):
    """A data file time: absolute, or "day-N HH:mm:ss" relative to today. None stays None."""
    if value is None:
        return None
    if value.startswith("day-"):
        days, clock = value[4:].split(" ", 1)
        clock = datetime.strptime(clock.strip(), "%H:%M:%S").time()
        return datetime.combine(now.date() - timedelta(days=int(days)), clock)
    return datetime.strptime(value, FMT)


def query_time(value, end=False):
    """A start/end query value, leniently: '+', 'T' or ' ' between date and time, seconds optional."""
    v = value or ""
    while "%" in v and unquote(v) != v:
        v = unquote(v)
    v = v.replace("+", " ").replace("T", " ").strip()
    for pattern in (FMT, "%Y-%m-%d %H:%M", "%Y-%m-%d"):
        try:
            t = datetime.strptime(v, pattern)
        except ValueError:
            continue
        return t.replace(hour=23, minute=59, second=59) if end and pattern == "%Y-%m-%d" else t
    return None


def haversine_km(loc_a, loc_b):
    lat1, lng1 = (math.radians(float(x)) for x in loc_a.split(","))
    lat2, lng2 = (math.radians(float(x)) for x in loc_b.split(","))
    h = math.sin((lat2 - lat1) / 2) ** 2 + math.cos(lat1) * math.cos(lat2) * math.sin((lng2 - lng1) / 2) ** 2
    return 2 * 6371.0 * math.asin(math.sqrt(h))


def path_km(crumbs):
    return sum(haversine_km(a["location"], b["location"]) for a, b in zip(crumbs, crumbs[1:]))


def num_str(x):
    return "%g" % float(x)


class Vehicle:
    """One vts record of the data file resolved at `now`: sessions and crumbs not in the future."""

    def __init__(self, rec, now):
        self.rec, self.id, self.now = rec, rec["id"], now
        self.sessions = []
        for s in rec.get("engine_sessions", []):
            start = data_time(s["created_at"], now)
            if start > now:
                continue
            end = data_time(s.get("updated_at"), now)
            self.sessions.append(dict(s, start=start, end=now if end is None or end > now else end))
        self.crumbs = []
        for c in rec.get("crumbs", []):
            at = data_time(c["created_at"], now)
            if at <= now:
                sid = c.get("engine_session_id")
                if sid is None:  # no session named: the one running at that time
                    sid = next((s["id"] for s in reversed(self.sessions) if s["start"] <= at <= s["end"]), None)
                self.crumbs.append(dict(c, at=at, session_id=sid))
        self.crumbs.sort(key=lambda c: (c["at"], c["id"]))

    def vehicle_json(self):
        return {"id": self.id, **self.rec.get("vehicle", {}), "vts_id": self.id}

    def session_json(self, sid):
        s = next((s for s in self.sessions if s["id"] == sid), None)
        if s is None:
            return None
        status = int(s["engine_status"])
        return {"id": s["id"], "vts_id": self.id, "engine_status": status,
                "distance_travelled": "%.2f" % path_km([c for c in self.crumbs if c["session_id"] == sid]),
                "halt_duration": int((s["end"] - s["start"]).total_seconds()) if status == 0 else 0,
                "created_at": fmt(s["start"]), "updated_at": fmt(s["end"])}

    def crumb_json(self, c):
        return {"id": c["id"], "vts_id": self.id, "location": c["location"], "course": num_str(c.get("course", 0)),
                "speed": num_str(c.get("speed", 0)), "engine_session_id": c["session_id"],
                "created_at": fmt(c["at"]), "updated_at": fmt(c["at"]), "engine_session": self.session_json(c["session_id"])}

    def vt_json(self, account_id):
        last = self.crumbs[-1] if self.crumbs else None
        crumb = self.crumb_json(last) if last else None
        session = crumb and crumb["engine_session"]
        return {"id": self.id, "vts_account_id": account_id, "last_crumb_id": last and last["id"],
                "speed": float(last.get("speed", 0)) if last else 0.0,
                "course": float(last.get("course", 0)) if last else 0.0,
                "last_engine_status": session["engine_status"] if session else 0,
                "last_location": last and last["location"], "updated_at": crumb and crumb["created_at"],
                "speed_limit": str(self.rec.get("speed_limit", "80")), "vehicle": self.vehicle_json(),
                "device": {"id": self.id, **self.rec.get("device", {}), "vts_id": self.id}, "last_crumb": crumb}


class Api:
    def __init__(self, path):
        self.path, self.mtime, self.data = path, None, {}
        self.lock = threading.Lock()
        self.tokens = {}   # auth token -> (customer_id, expires_at)
        self.fcm = {}      # customer_id -> [fcm tokens]
        self.read = set()  # (customer_id, notification id) already served

    def load(self):
        with self.lock:
            mtime = os.stat(self.path).st_mtime_ns
            if mtime != self.mtime:
                try:
                    with open(self.path, encoding="utf-8") as f:
                        self.data = json.load(f)
                    self.mtime = mtime
                except ValueError as e:  # caught mid-write: keep the last good copy, retry next call
                    print("data file not readable (%s); keeping the previous copy" % e, flush=True)
            return self.data

    def accounts(self):
        return [{"id": i + 1, **a} for i, a in enumerate(self.data.get("accounts", []))]

    def vehicles(self, account, now, vts_id=None):
        recs = {str(v["id"]): v for v in self.data.get("vts", [])}
        ids = [str(i) for i in account.get("vts", []) if str(i) in recs]
        if vts_id is not None:
            ids = [i for i in ids if i == str(vts_id).strip()]
        return [Vehicle(recs[i], now) for i in ids]

    def handle(self, path, q, now):
        self.load()
        if path == "/api/mobile/login":
            return self.login(q, now)
        if path == "/reverse":
            return self.reverse(q)
        if path not in ROUTES:
            return 404, {"error": True, "msg": "Not found."}
        with self.lock:
            entry = self.tokens.get(q.get("token", ""))
            if entry and entry[1] <= now:
                del self.tokens[q["token"]]
                entry = None
        account = entry and next((a for a in self.accounts() if a["customer_id"] == entry[0]), None)
        if account is None:
            return 200, INVALID_TOKEN
        return 200, ROUTES[path](self, q, account, now)

    def reverse(self, q):
        """Stands in for the reverse geocoder the info window asks: the nearest place of the data file."""
        here = "%s,%s" % (q.get("lat"), q.get("lon"))
        places = self.data.get("places", [])
        if not places:
            return 200, {"error": "Unable to geocode"}
        return 200, {"display_name": min(places, key=lambda p: haversine_km(here, p["location"]))["name"]}

    def login(self, q, now):
        account = next((a for a in self.accounts() if a["customer_id"] == q.get("username")), None)
        if account is None or q.get("password") is None or str(account.get("password")) != q["password"]:
            return 200, {"data": {"error": True, "msg": "Customer id or password is wrong."}}
        token = secrets.token_hex(20)
        expires = (now + timedelta(minutes=float(self.data.get("token_minutes", 60)))).replace(microsecond=0)
        with self.lock:
            self.tokens[token] = (account["customer_id"], expires)
        vts = [v.vt_json(account["id"]) for v in self.vehicles(account, now)]
        return 200, {"data": {"error": False, "msg": "Login successful",
                              "auth_token": {"token": token, "expires_at": fmt(expires)},
                              "account": {"error": False, "vts": vts}}}

    def last_location(self, q, account, now):
        vts = self.vehicles(account, now, q.get("vts_id"))
        return {"data": {"error": False, "vts": [v.vt_json(account["id"]) for v in vts]}}

    def range_of(self, q, account, now):
        start, end = query_time(q.get("start")), query_time(q.get("end"), end=True)
        vts = self.vehicles(account, now, q.get("vts_id", ""))
        if not vts or start is None or end is None:
            return None, [], start, end
        v = vts[0]
        return v, [c for c in v.crumbs if start <= c["at"] <= end], start, end

    def history(self, q, account, now):
        v, crumbs, _, _ = self.range_of(q, account, now)
        return {"data": {"crumbs": [v.crumb_json(c) for c in crumbs]}}

    def get_report(self, q, account, now):
        v, crumbs, start, end = self.range_of(q, account, now)
        if q.get("report_type") == "distance_report":
            days = {}
            for c in crumbs:
                days.setdefault(c["at"].date(), []).append(c)
            distances = [{"date": d.isoformat(), "distance": "%.2f" % path_km(cs)} for d, cs in sorted(days.items())]
            return {"data": {"reports": [{"vts": v.vehicle_json(), "distances": distances}] if distances else []}}
        if v is None:
            return {"data": []}
        halts = [v.session_json(s["id"]) for s in sorted(v.sessions, key=lambda s: s["start"])
                 if int(s["engine_status"]) == 0 and s["start"] <= end and s["end"] >= start]
        return {"data": [{"vehicle": v.vehicle_json(), "engine_sessions": halts}] if halts else []}

    def register_fcm(self, q, account, now):
        new = q.get("fcm_token")
        if not new:
            return {"error": True, "msg": "fcm_token is missing."}
        with self.lock:
            tokens = self.fcm.setdefault(account["customer_id"], [])
            if new not in tokens:
                tokens.append(new)
        print("FCM token registered for %s: %s... (%d on file)" % (account["customer_id"], new[:8], len(tokens)), flush=True)
        return {"error": False, "msg": "FCM token registered."}

    def update_fcm(self, q, account, now):
        old, new = q.get("old_token"), q.get("new_token")
        if not new:
            return {"error": True, "msg": "new_token is missing."}
        with self.lock:
            tokens = [t for t in self.fcm.get(account["customer_id"], []) if t not in (old, new)] + [new]
            self.fcm[account["customer_id"]] = tokens
        print("FCM token updated for %s: %s... -> %s... (%d on file)"
              % (account["customer_id"], (old or "")[:8], new[:8], len(tokens)), flush=True)
        return {"error": False, "msg": "FCM token updated."}

    def notifications(self, account, now):
        items = []
        for n in account.get("notifications", []):
            at = data_time(n["created_at"], now)
            if at <= now:
                items.append({"id": n["id"], "message": n["message"], "created_at": fmt(at)})
        return sorted(items, key=lambda n: (n["created_at"], n["id"]), reverse=True)

    def get_notification_count(self, q, account, now):
        with self.lock:
            unread = [n for n in self.notifications(account, now) if (account["customer_id"], n["id"]) not in self.read]
        return {"notification_count": len(unread)}

    def get_notifications(self, q, account, now):
        items, per_page = self.notifications(account, now), max(1, int(self.data.get("per_page", 10)))
        try:
            page = max(1, int(q.get("page") or 1))
        except ValueError:
            page = 1
        served = items[(page - 1) * per_page:page * per_page]
        with self.lock:
            self.read.update((account["customer_id"], n["id"]) for n in served)
        return {"notifications": {"current_page": page, "last_page": max(1, math.ceil(len(items) / per_page)),
                                  "per_page": per_page, "total": len(items), "data": served}}


ROUTES = {"/api/mobile/" + name: getattr(Api, name) for name in (
    "last_location", "history", "get_report", "register_fcm", "update_fcm",
    "get_notification_count", "get_notifications")}


class Handler(BaseHTTPRequestHandler):
    api = None
    protocol_version = "HTTP/1.1"  # keep-alive, as OkHttp expects of a connection it reuses

    def do_GET(self):
        url = urlsplit(self.path)
        q = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        try:
            status, body = self.api.handle(url.path, q, datetime.now().replace(microsecond=0))
        except Exception as e:  # a broken data file or query should show up, not kill the server
            status, body = 500, {"error": True, "msg": "%s: %s" % (type(e).__name__, e)}
        raw = json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)
        print("GET %s -> %d" % (re.sub(r"((?:password|token)=)[^&\s]*", r"\1***", self.path), status), flush=True)

    def log_message(self, format, *args):
        pass  # do_GET prints its own masked line


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description="iTracker API stand-in (not the real server)")
    parser.add_argument("--port", type=int, default=18085)
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--data", default=os.path.join(here, "data.json"))
    args = parser.parse_args()
    Handler.api = Api(args.data)
    Handler.api.load()
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    server.daemon_threads = True
    print("iTracker API stand-in on http://%s:%d/" % (args.host, server.server_address[1]), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
