// Stand-in for the Kindalin backend's request handlers: sign-in and tokens, centre config, timeline, comments and
// likes, and the generic list/get/add/save/delete over the Store's collections that most endpoints share.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubs.server.Server.array;
import static stubs.server.Server.date;
import static stubs.server.Server.matches;
import static stubs.server.Server.newestFirst;
import static stubs.server.Server.norm;
import static stubs.server.Server.result;
import static stubs.server.Server.str;

final class Handlers {
    private static final String[] CENTRE_PARAMS = {"centreId", "centreid", "CentreId", "businessId"};
    private static final String[] USER_PARAMS = {"uid", "userId", "staffId", "parentId"};
    private static final Set<String> ANY = Set.of("", "-", "all", "0", "null", "undefined");

    private final Store store;
    private final Routes.Route route;
    private final Map<String, String> p;
    private JsonObject body; // the request's record, unwrapped from {"user": {...}} and the like
    private JsonArray items; // several records: {"bottle": [{...}, {...}]}
    private String uid;
    private String centre;
    private String res = "success";
    private String idParam;
    private boolean obj;
    private String listKey = "likedby";
    private String shapeAs; // answer records as this collection's entity reads them
    private String[] notify; // {"parents" or "staff", the notification's kind}: who hears of a record added here
    private final List<String[]> filters = new ArrayList<>();

    Handlers(Store store, Routes.Route route, Map<String, String> params, JsonElement raw) {
        this.store = store;
        this.route = route;
        this.p = params;
        JsonObject b = raw.isJsonObject() ? raw.getAsJsonObject() : new JsonObject();
        JsonElement token = b.size() == 2 ? b.remove("Token") : null; // the token beside a wrapped record (sunscreen)
        if (b.size() == 1) {
            JsonElement only = b.entrySet().iterator().next().getValue();
            if (only.isJsonObject()) b = only.getAsJsonObject();
            if (only.isJsonArray() && only.getAsJsonArray().size() > 0 && only.getAsJsonArray().get(0).isJsonObject()) {
                items = only.getAsJsonArray();
                b = items.get(0).getAsJsonObject();
            }
        }
        if (token != null) b.add("Token", token);
        JsonElement record = b.get(route.coll().replaceAll("s$", "")); // {Token, UserId, medication: {...}}
        if (b.size() > 1 && record != null && record.isJsonObject()) {
            JsonObject r = record.getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> e : b.entrySet()) if (e.getValue() != record && !r.has(e.getKey())) r.add(e.getKey(), e.getValue());
            b = r;
        }
        this.body = b;
        for (String a : route.args()) {
            if (a.startsWith(">")) res = a.substring(1);
            else if (a.startsWith("#")) idParam = a.substring(1);
            else if (a.equals("obj")) obj = true;
            else if (a.startsWith("@")) listKey = a.substring(1);
            else if (a.startsWith("~")) shapeAs = a.substring(1);
            else if (a.startsWith("!")) notify = a.substring(1).split(":");
            else if (a.contains("=")) filters.add(new String[] {a.substring(0, a.indexOf('=')), p.get(a.substring(a.indexOf('=') + 1))});
            else if (a.contains(":")) filters.add(new String[] {a.split(":", 2)[0], a.split(":", 2)[1], "strict"});
        }
    }

    JsonElement answer() {
        String op = route.op();
        if (op.equals("login")) return login();
        if (op.equals("config")) return config();
        if (!op.equals("childbypin") && !op.equals("resetpassword") && !authorised()) return result("invalid_token", null);
        centre = first(p, CENTRE_PARAMS);
        if (centre == null) centre = str(body, "CentreId");
        if ((centre == null || centre.isEmpty()) && me() != null) centre = str(me(), "centreid");
        String coll = route.coll();
        switch (op) {
            case "list": return array(page(select(coll)));
            case "ownchildren": return array(page(select(coll).stream().filter(this::maySee).toList()));
            case "first": return select(coll).stream().findFirst().orElse(new JsonObject());
            case "get": return get(coll);
            case "add": case "save": return saveAll(coll, op.equals("add"));
            case "delete": return delete(coll);
            case "notifications": return notifications(coll);
            case "events": return events(coll);
            case "notifdelete": return deleteNotifications(coll, false);
            case "notifread": return deleteNotifications(coll, true);
            case "push": return push();
            case "rsvp": return replace(coll, "EventId");
            case "vote": return replace(coll, "PostId");
            case "perchild": return perChild(coll);
            case "me": return wrap(me() == null ? null : details(me()));
            case "userupdate": return userUpdate();
            case "childbypin": return childByPin();
            case "parentattendance": return attendanceRows(uid, Shapes.day(p.get("attendanceDate")));
            case "resetpassword": return resetPassword();
            case "parentsbychild": return parentsByChild();
            case "stats": return stats();
            case "checklimit": return checkLimit();
            case "atom": return atom(coll);
            case "rss": return rss(coll);
            case "books": return books(coll);
            case "rooms": return rooms();
            case "timeline": return timeline();
            case "collage": return collage();
            case "post": return postById();
            case "postresult": return linkedFrom();
            case "related": return related();
            case "addpost": return add(coll, without(body, "Id"));
            case "pinpost": return pinPost();
            case "postlike": return postLike();
            case "likes": return likes();
            case "nottagged": return notTagged();
            case "comment": return comment();
            case "commentlike": return commentLike();
            case "search": return search();
            case "dailystats": return dailyStats();
            case "roomattendance": return roomAttendance(coll);
            case "checkin": return attend(true);
            case "checkout": return attend(false);
            case "goals": return goals(coll);
            case "milestones": return milestones();
            case "messages": return messages(coll);
            case "message": return messageById(coll);
            case "unread": return unread(coll);
            case "msglike": return like(coll);
            case "msgread": return markRead(coll);
            case "msgcomment": return messageComment(coll);
            case "stafflocation": return staffLocation();
            case "centrestatus": return centreStatus();
            case "checkinout": return checkInOut();
            case "visitorsin": return array(select(coll).stream().filter(v -> str(v, "signatureout") == null).toList()); // not yet signed out
            case "responsible": return array(select(coll).stream().map(u -> { u.addProperty("staffname", str(u, "username")); return staffOf(u); }).toList());
            case "timesheet": return timesheet(coll);
            case "evacuation": return evacuation();
            case "categories": return categories(coll);
            case "board": return board(coll);
            case "childrooms": return childRooms(coll);
            case "casualday": return casualDay(coll);
            case "boardsave": return boardSave(coll);
            case "complete": return completeTask(coll);
            case "pin": return pin(coll);
            case "boardlist": return boardList(coll);
            case "qip": return qip(coll);
            case "meeting": return meeting(coll);
            case "cardorder": return cardOrder(coll);
            case "checklist": return checklist(coll);
            case "daychecklists": return dayChecklists(coll);
            case "staffdetails": { JsonObject u = store.find(coll, p.get(idParam)); return wrap(u == null ? null : details(u)); }
            default: return result("not_found", null);
        }
    }

    /** The parent's children, each with the rooms it can be booked into (its room and second room). */
    private JsonElement childRooms(String coll) {
        JsonArray out = new JsonArray();
        for (JsonObject c : select(coll)) {
            JsonArray rooms = new JsonArray();
            for (String n : new String[] {"", "2"}) {
                if (str(c, "roomid" + n) == null) continue;
                JsonObject r = new JsonObject();
                r.addProperty("roomid", str(c, "roomid" + n));
                r.addProperty("roomname", str(c, "roomname" + n));
                rooms.add(r);
            }
            c.add("rooms", rooms);
            out.add(c);
        }
        return out;
    }

    /** A casual day is booked when the room has a vacancy that day, otherwise the child goes on its waiting list. */
    private JsonElement casualDay(String coll) {
        String day = str(body, "AttendanceDate"), room = str(body, "RoomId");
        if (route.path().endsWith("cancel")) {
            for (JsonObject b : select(coll)) {
                if (eq(str(b, "childid"), str(body, "ChildId")) && eq(str(b, "attendancedate"), day) && store.remove(coll, Store.id(b))) return result(res, Store.id(b));
            }
            return result("not_found", null);
        }
        body.addProperty("Child", str(body, "ChildName"));
        body.addProperty("RoomName", str(body, "Room"));
        for (JsonObject v : select("vacancies")) {
            JsonObject d = v.has("norrotia") ? v.getAsJsonObject("norrotia") : v;
            if (day != null && day.equals(str(d, "attendancedate")) && (room == null || !v.has("roomid") || room.equals(str(v, "roomid")))) {
                body.addProperty("Status", "booked");
                res = "booked";
                return add(coll, body);
            }
        }
        return add("waitlist", body);
    }

    // --- sign-in and users -------------------------------------------------------------------------------------

    private JsonElement login() {
        String email = str(body, "Email"), password = str(body, "Password"), pin = str(body, "Pin"), centreId = str(body, "CentreId");
        for (JsonObject u : store.all("users")) {
            boolean ok = email != null && !email.isEmpty()
                ? email.trim().equalsIgnoreCase(str(u, "email")) && password != null && password.equals(str(u, "password"))
                : pin != null && !pin.isEmpty() && pin.equals(str(u, "pin"))
                    && (centreId == null || centreId.isEmpty() || centreId.equals(str(u, "centreid")));
            if (!ok || route.path().equals("staff/login/pin") && !eq("staff", str(u, "usertype"))) continue; // the staff PIN screen takes staff PINs only
            JsonObject answer = user(u);
            answer.addProperty("result", "logged_in");
            answer.addProperty("token", store.newToken(Store.id(u)));
            JsonObject c = store.find("centres", str(u, "centreid"));
            if (c != null) {
                answer.addProperty("centre", str(c, "name"));
                answer.addProperty("alias", str(c, "alias"));
                answer.addProperty("location", str(c, "location"));
            }
            return answer;
        }
        return result("invalid_login", null);
    }

    private boolean authorised() {
        String token = first(p, "tkn", "token");
        String claimed = first(p, USER_PARAMS);
        if (token == null) {
            token = str(body, "Token");
            claimed = str(body, "UserId");
            if (token == null) { uid = claimed; return true; } // the app sends no token with this call
        }
        uid = store.sessionUser(token);
        return uid != null && (claimed == null || claimed.isEmpty() || claimed.equals(uid));
    }

    private JsonObject me() {
        return uid == null ? null : store.find("users", uid);
    }

    /** A user or child as the app sees it: without password and PIN. */
    private static JsonObject user(JsonObject u) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            if (!e.getKey().equalsIgnoreCase("password") && !e.getKey().equalsIgnoreCase("pin")) o.add(e.getKey(), e.getValue().deepCopy());
        }
        return o;
    }

    /** Own details as the details screen reads them: the stored emailaddress, else the sign-in e-mail. */
    private static JsonObject details(JsonObject u) {
        JsonObject o = user(u);
        o.addProperty("emailaddress", str(u, "emailaddress") != null ? str(u, "emailaddress") : str(u, "email"));
        return o;
    }

    /** Own details, password or PIN (a PIN another user of the centre has is a pin_error); an admin may update staff. */
    private JsonElement userUpdate() {
        String id = str(body, "Id");
        boolean admin = me() != null && eq("admin", str(me(), "stafftype"));
        JsonObject u = store.find("users", id != null && !id.isEmpty() && admin && route.path().startsWith("staff") ? id : uid);
        if (u == null) return result("not_found", null);
        String pin = str(body, "Pin");
        for (JsonObject other : store.all("users")) {
            if (pin != null && other != u && pin.equals(str(other, "pin")) && matches(other.get("centreid"), str(u, "centreid"))) return result("pin_error", null);
        }
        JsonObject changes = norm(body, "users").getAsJsonObject();
        for (String k : new String[] {"Id", "id", "_id", "userid", "UserId", "userId", "usertype", "UserType", "userType", "Password", "Pin"}) changes.remove(k);
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) u.add(e.getKey(), e.getValue());
        return result(res, Store.id(u));
    }

    private JsonElement config() {
        JsonObject c = store.find("centres", p.get("centreId"));
        JsonArray a = new JsonArray();
        if (c != null) {
            JsonObject o = c.deepCopy();
            for (Map.Entry<String, JsonElement> e : store.purchase(Store.id(c)).entrySet()) o.add(e.getKey(), e.getValue());
            a.add(o);
        }
        return a;
    }

    private JsonElement stats() {
        JsonObject o = new JsonObject();
        String[][] counts = {{"posts", "posts"}, {"sleepchecks", "sleepchecks"}, {"sytaliochanges", "nappychanges"}, {"totalreflections", "reflections"}};
        for (String[] c : counts) {
            int n = 0;
            for (JsonObject r : store.all(c[1])) if (uid.equals(str(r, "userid"))) n++;
            o.addProperty(c[0], n);
        }
        long month = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
        int total = 0, last30 = 0;
        for (JsonObject r : select("posts")) {
            total++;
            if (uid.equals(str(r, "userid")) && r.has("dateadded") && r.getAsJsonObject("dateadded").get("$date").getAsLong() >= month) last30++; // the caller's own
        }
        o.addProperty("totalposts", total);
        o.addProperty("totalpostslast30", last30);
        o.add("logs", new JsonArray());
        return o;
    }

    // --- generic records ---------------------------------------------------------------------------------------

    /** The collection's records this centre sees, passing the route's filters, newest first. */
    private List<JsonObject> select(String coll) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : newestFirst(store.all(coll))) {
            if (centre != null && !centre.isEmpty() && r.has("centreid") && !matches(r.get("centreid"), centre)) continue;
            boolean ok = true;
            for (String[] f : filters) {
                if (f.length == 2 && (f[1] == null || ANY.contains(f[1]) || !r.has(f[0]))) continue; // unset parameter or field
                ok &= matches(r.get(f[0]), f[1]);
            }
            if (ok) out.add(shapeAs == null ? out(coll, r) : shape(out(coll, r), shapeAs));
        }
        return out;
    }

    private List<JsonObject> page(List<JsonObject> l) {
        int skip = num(p.get("skip")), limit = num(p.get("limit"));
        if (skip >= l.size()) return List.of();
        return l.subList(skip, limit > 0 ? Math.min(l.size(), skip + limit) : l.size());
    }

    private JsonObject out(String coll, JsonObject r) {
        if (coll.equals("users") || coll.equals("children")) return user(r);
        if (coll.equals("posts")) return post(r);
        if (coll.equals("library")) {
            JsonObject o = r.deepCopy();
            JsonArray reviews = new JsonArray();
            for (JsonObject v : store.all("libraryreviews")) {
                if (!matches(v.get("refid"), Store.id(r)) && !matches(v.get("libraryitemid"), Store.id(r)) && !matches(v.get("itemid"), Store.id(r))) continue; // the app sends the item as Id
                JsonObject review = v.deepCopy();
                if (!review.has("user")) review.addProperty("user", str(v, "username")); // the reviewer's name as the review row reads it
                reviews.add(review);
            }
            o.add("reviews", reviews);
            o.addProperty("totallikes", o.has("likes") ? o.getAsJsonArray("likes").size() : 0);
            return o;
        }
        if (coll.equals("programs")) return program(r);
        if (coll.matches("policies|staffdocuments")) { // as the detail screen reads them: the file as document, who acknowledged it as track
            JsonObject o = r.deepCopy();
            if (!o.has("document")) o.add("document", r.get("mediaurl"));
            JsonArray track = new JsonArray();
            for (String acks : coll.equals("policies") ? new String[] {"policyacks", "policyfeedback"} : new String[] {"staffdocumentacks", "staffdocumentfeedback"}) { // answered questions acknowledge it too
                for (JsonObject a : store.all(acks)) if (matches(a.get("documentid"), Store.id(r))) track.add(a);
            }
            o.add("track", track);
            return o;
        }
        if (coll.equals("events")) { // the event's RSVPs, and the caller's own answer
            JsonObject o = r.deepCopy();
            JsonArray rvsp = new JsonArray();
            for (JsonObject v : store.all("rsvps")) {
                if (!Store.id(r).equals(str(v, "eventid"))) continue;
                rvsp.add(v);
                if (uid.equals(str(v, "userid"))) o.addProperty("attending", str(v, "attending"));
            }
            o.add("rvsp", rvsp);
            return o;
        }
        return r;
    }

    private JsonElement add(String coll, JsonObject posted) {
        JsonObject rec = norm(coll.equals("posts") ? postFields(posted) : posted, coll).getAsJsonObject();
        String dataId = str(rec, "id");
        for (String k : new String[] {"_id", "id", "Id"}) rec.remove(k);
        if (!rec.has("centreid") && centre != null) rec.addProperty("centreid", centre);
        if (!rec.has("userid") && uid != null) rec.addProperty("userid", uid);
        JsonObject me = me();
        if (!rec.has("username") && me != null && str(me, "username") != null) rec.addProperty("username", str(me, "username"));
        if (!rec.has("dateadded")) rec.add("dateadded", date(System.currentTimeMillis()));
        if (coll.equals("sleepchecks") && !rec.has("attendancedate")) rec.addProperty("attendancedate", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date(day(rec)))); // the report's day, sent back by a delete
        if (coll.equals("sunscreen") && rec.has("sunscreentime")) { rec.add("appliedtime", Shapes.coerce(coll, "appliedtime", rec.get("sunscreentime"))); rec.addProperty("staff", str(rec, "staffname")); } // as the report reads them
        JsonObject room = rec.has("roomname") ? null : store.find("rooms", str(rec, "roomid"));
        if (room != null) rec.addProperty("roomname", str(room, "roomname")); // reports are filtered by room name
        if (!rec.has("timestamp") && coll.matches("nappychanges|sleepchecks")) rec.add("timestamp", rec.get("dateadded")); // when the change or check was recorded
        if (coll.equals("reflections") && !rec.has("managersfeedback")) { rec.addProperty("managersfeedback", ""); rec.addProperty("staff", str(rec, "staffname")); } // no manager has answered yet
        if (coll.equals("dailyinformation")) sunscreenNotTicked(rec);
        if (coll.equals("library") && rec.has("isbn")) rec.add("isbncode", rec.get("isbn")); // the app sends Isbn, its list reads isbncode
        if (coll.equals("elterex") && !rec.has("status")) { rec.addProperty("status", "Open"); rec.addProperty("progressnotes", ""); } // a new hazard log
        String id = store.insert(coll, rec);
        rec.addProperty("id", id);
        if (notify != null) notifyOf(rec, id);
        if (dataId != null && !dataId.isEmpty()) rec.addProperty("refid", dataId);
        return result(res, id);
    }

    /** A program as ProgramEntity and the list read it: the staff's evaluation and reflection, each experience's latest
     *  tick and evaluation (by program, day and category), and the share of its experiences ticked (completed, %). */
    private JsonObject program(JsonObject r) {
        JsonObject o = r.deepCopy();
        if (str(r, "evaluation") != null) o.addProperty("programevaluation", str(r, "evaluation"));
        JsonArray reflections = new JsonArray();
        if (str(r, "reflection") != null) {
            JsonObject f = new JsonObject();
            f.addProperty("reflection", str(r, "reflection"));
            reflections.add(f);
        }
        o.add("programreflection", reflections);
        List<JsonObject> marks = store.all("completions");
        marks.addAll(store.all("evaluations"));
        int all = 0, done = 0;
        for (String day : new String[] {"monday", "tuesday", "wednesday", "thursday", "friday"}) {
            if (!o.has(day) || !o.get(day).isJsonArray()) continue;
            for (JsonElement x : o.getAsJsonArray(day)) {
                JsonObject e = x.getAsJsonObject();
                for (JsonObject m : marks) {
                    String d = String.valueOf(str(m, "day")).toLowerCase(Locale.ROOT);
                    if (!matches(m.get("programid"), Store.id(r)) || !matches(m.get("categoryid"), String.valueOf(str(e, "categoryid")))
                        || !d.equals(day) && !(day.equals("monday") && !o.has(d))) continue; // a Standard Block's experiences (its monday) come as Experiences/Activities
                    for (String k : new String[] {"completed", "evaluation", "evaluationmediaurl"}) if (m.has(k)) e.add(k, m.get(k));
                }
                all++;
                if (flag(e, "completed")) done++;
            }
        }
        o.addProperty("completed", all == 0 ? 0 : done * 100 / all);
        return o;
    }

    /** Photos added to a quality area (Element 1-7) of the centre's QIP: each uploaded URL joins its qa<n>images. */
    private JsonElement qip(String coll) {
        JsonObject q = select(coll).stream().findFirst().orElse(null);
        if (q == null) return result("not_found", null);
        for (String url : String.valueOf(str(body, "MediaUrl")).split(",")) {
            JsonObject m = new JsonObject();
            m.addProperty("mediaurl", url.trim());
            if (!url.isBlank()) addTo(q, "qa" + str(body, "Element") + "images", m);
        }
        q.add("lastupdated", date(System.currentTimeMillis()));
        return result(res, Store.id(q));
    }

    /** Updates the record the body names by id (or the path's id), or adds it when there is none yet. */
    private JsonElement save(String coll) {
        JsonObject t = target(coll);
        if (t == null) return add(coll, body);
        JsonObject changes = norm(coll.equals("posts") ? postFields(body) : body, coll).getAsJsonObject();
        for (String k : new String[] {"_id", "id", "Id", "userid", "UserId", "userId"}) changes.remove(k);
        if (coll.equals("posts")) for (String k : new String[] {"Username", "username"}) changes.remove(k); // an edit keeps the author
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) t.add(e.getKey(), e.getValue());
        t.add("dateupdated", date(System.currentTimeMillis()));
        return result(res, Store.id(t));
    }

    /** The record a POST names: the route's id parameter, then Id/_id, then any ...Id key that names a record. */
    private JsonObject target(String coll) {
        if (idParam != null) return store.find(coll, p.get(idParam));
        for (String k : new String[] {"Id", "id", "_id"}) {
            JsonObject t = store.find(coll, str(body, k));
            if (t != null) return t;
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().toLowerCase(Locale.ROOT).endsWith("id") && e.getValue().isJsonPrimitive()) {
                JsonObject t = store.find(coll, e.getValue().getAsString());
                if (t != null) return t;
            }
        }
        String child = str(body, "Id");
        if (route.op().equals("delete") && child != null && store.find("children", child) != null) {
            for (JsonObject r : newestFirst(store.all(coll))) if (matches(r.get("childid"), child)) return r; // a per-child row's id
        }
        return null;
    }

    // --- timeline, posts, comments, likes ----------------------------------------------------------------------

    /** The timeline under the home screen's filters (HomeFragment): "-", draft, announcements, review, children,
     *  parents, popular, portfolio, mypost, roomid_, childid_, goal_, search_, or a user's id. Pinned posts first. */
    private JsonElement timeline() {
        String filter = p.get("filterby") == null ? "-" : p.get("filterby");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : select("posts")) {
            boolean mine = uid.equals(str(r, "userid"));
            if (flag(r, "draft") != filter.equals("draft") || flag(r, "draft") && !mine) continue;
            if (flag(r, "privatepost") && !sees(r)) continue;
            if (!ANY.contains(filter) && !filtered(r, filter, mine)) continue;
            l.add(r);
        }
        if (filter.equals("popular")) l.sort((a, b) -> b.get("likes").getAsInt() - a.get("likes").getAsInt());
        List<JsonObject> pinned = new ArrayList<>(), rest = new ArrayList<>();
        for (JsonObject r : l) (flag(r, "isPinned") ? pinned : rest).add(r);
        pinned.addAll(rest);
        return array(page(pinned));
    }

    /** A child the caller may see: a parent's own, any child of the centre for staff. */
    private boolean maySee(JsonObject child) {
        return matches(child.get("parentids"), uid) || me() != null && !eq("parent", str(me(), "usertype"));
    }

    private boolean filtered(JsonObject r, String filter, boolean mine) {
        switch (filter) {
            case "draft": return mine;
            case "announcements": return flag(r, "announcement");
            case "review": return flag(r, "isReview");
            case "parents": return flag(r, "isparent");
            case "popular": return r.get("likes").getAsInt() > 0;
            case "portfolio": return str(r, "portfolio") != null && !str(r, "portfolio").isEmpty();
            case "mypost": return mine;
            case "children": {
                for (JsonObject c : store.all("children")) {
                    if (maySee(c) && matches(r.get("childrenid"), Store.id(c))) return true;
                }
                return false;
            }
            default: break;
        }
        String value = filter.substring(filter.indexOf('_') + 1);
        if (filter.startsWith("childid_")) return matches(r.get("childrenid"), value);
        if (filter.startsWith("goal_")) return matches(r.get("childrengoals"), value);
        if (filter.startsWith("search_")) {
            String text = (str(r, "post") + " " + str(r, "title") + " " + str(r, "children") + " " + str(r, "username")).toLowerCase(Locale.ROOT);
            return text.contains(value.toLowerCase(Locale.ROOT));
        }
        if (filter.startsWith("roomid_")) {
            if (matches(r.get("roomid"), value)) return true;
            for (JsonObject c : store.all("children")) {
                if (matches(c.get("roomid"), value) && matches(r.get("childrenid"), Store.id(c))) return true;
            }
            return false;
        }
        return filter.equals(str(r, "userid")); // a user's posts
    }

    private static boolean flag(JsonObject r, String key) {
        JsonElement v = r.get(key);
        return v != null && v.isJsonPrimitive() && (v.getAsJsonPrimitive().isBoolean() ? v.getAsBoolean() : Boolean.parseBoolean(v.getAsString()));
    }

    /** A private post is seen by staff, its author and the parents of the children it tags. */
    private boolean sees(JsonObject post) {
        JsonObject me = me();
        if (me == null || !eq("parent", str(me, "usertype")) || uid.equals(str(post, "userid"))) return true;
        for (JsonObject c : store.all("children")) {
            if (matches(c.get("parentids"), uid) && matches(post.get("childrenid"), Store.id(c))) return true;
        }
        return false;
    }

    /** A post with its counts and comments as MediaEntity reads them. */
    private JsonObject post(JsonObject r) {
        JsonObject o = r.deepCopy();
        int likes = o.has("likedby") ? o.getAsJsonArray("likedby").size() : 0;
        o.addProperty("likes", likes);
        o.addProperty("total_likes", likes);
        JsonArray comments = new JsonArray();
        for (JsonObject c : store.all("comments")) if (Store.id(r).equals(str(c, "postid"))) comments.add(c);
        o.add("allcomments", comments);
        o.addProperty("comments", comments.size());
        JsonArray votes = new JsonArray();
        for (JsonObject v : store.all("pollvotes")) if (Store.id(r).equals(str(v, "postid"))) votes.add(v);
        o.add("pollresults", votes);
        return o;
    }

    /** The upload form's names for MediaEntity's lists (the lists themselves are split from its comma strings). */
    private static JsonObject postFields(JsonObject posted) {
        JsonObject rec = posted.deepCopy();
        String[][] renames = {{"ChildrenIds", "childrenid"}, {"DevelopmentalMilestones", "devmilestones"},
            {"PrinciplesPractices", "principlespractice"}, {"Mtop", "mtopoutcomes"}};
        for (String[] r : renames) if (str(rec, r[0]) != null) rec.addProperty(r[1], str(rec, r[0]));
        return rec;
    }

    private JsonElement pinPost() {
        JsonObject r = target("posts");
        if (r == null) return result("media_not_found", null);
        String pinned = str(body, "Pinned");
        boolean pin = pinned == null ? !flag(r, "isPinned") : Boolean.parseBoolean(pinned);
        r.addProperty("isPinned", pin);
        return result(pin ? "pinned" : "unpinned", Store.id(r));
    }

    private JsonElement comment() {
        JsonObject post = store.find("posts", str(body, "PostId"));
        if (post == null) return result("media_not_found", null);
        if (!uid.equals(str(post, "userid"))) notification(str(post, "userid"), "post", Store.id(post), name() + " commented on your post");
        return add("comments", body);
    }

    private JsonObject message(JsonObject r) {
        JsonObject o = r.deepCopy();
        JsonArray comments = new JsonArray();
        for (JsonObject c : store.all("messagecomments")) if (Store.id(r).equals(str(c, "messageid"))) comments.add(c);
        o.add("messagecomments", comments);
        o.addProperty("comments", comments.size());
        JsonArray read = new JsonArray(); // the read confirmations as MessageView reads them
        for (JsonObject u : store.all("users")) if (matches(r.get("readby"), Store.id(u))) read.add(staffOf(u));
        o.add("readconfirmaton", read);
        return o;
    }

    private JsonObject likeOf() {
        JsonObject like = new JsonObject();
        like.addProperty("userid", uid);
        JsonObject me = me();
        like.addProperty("username", me == null ? "" : str(me, "username"));
        like.addProperty("user", me == null ? "" : str(me, "username"));
        return like;
    }

    private static void toggle(JsonObject r, String key, JsonElement who) {
        JsonArray a = r.has(key) && r.get(key).isJsonArray() ? r.getAsJsonArray(key) : new JsonArray();
        String id = who.isJsonObject() ? str(who.getAsJsonObject(), "userid") : who.getAsString();
        for (int i = 0; i < a.size(); i++) {
            if (matches(a.get(i), id)) { a.remove(i); r.add(key, a); return; }
        }
        a.add(who);
        r.add(key, a);
    }

    private static void addTo(JsonObject r, String key, JsonElement v) {
        JsonArray a = r.has(key) && r.get(key).isJsonArray() ? r.getAsJsonArray(key) : new JsonArray();
        a.add(v);
        r.add(key, a);
    }

    // --- centre, rooms, children's day, attendance -------------------------------------------------------------

    private JsonElement checkLimit() {
        JsonObject c = store.find("centres", p.get("centreid"));
        int limit = c != null && c.has("medialimit") ? c.get("medialimit").getAsInt() : 0;
        int used = 0;
        for (JsonObject r : store.all("posts")) if (p.get("centreid").equals(str(r, "centreid"))) used++;
        return result(limit > 0 && used >= limit ? "over_limit" : "within_limit", null);
    }

    /** The rooms with their children and staff; the staff checked into each room (status signin) against its staffreqd. */
    private JsonElement rooms() {
        List<JsonObject> l = new ArrayList<>();
        int total = 0, staffIn = 0, required = 0;
        for (JsonObject room : select("rooms")) {
            JsonObject o = room.deepCopy();
            String id = Store.id(room);
            if (!o.has("roomid")) o.addProperty("roomid", id);
            JsonArray children = new JsonArray(), staffs = new JsonArray();
            for (JsonObject c : select("children")) if (id.equals(str(c, "roomid"))) children.add(c);
            for (JsonObject u : select("users")) if (id.equals(str(u, "roomid")) && eq("staff", str(u, "usertype"))) staffs.add(staffOf(u));
            o.add("children", children);
            o.add("staffs", staffs);
            o.addProperty("childreninroom", children.size());
            o.addProperty("staffinroom", staffs.size());
            int in = 0;
            for (JsonObject u : select("users")) if (id.equals(str(u, "roomid")) && eq("staff", str(u, "usertype")) && eq("signin", str(u, "status"))) in++;
            int reqd = num(str(room, "staffreqd"));
            o.addProperty("ratio", in >= reqd);
            total += children.size();
            staffIn += in;
            required += reqd;
            l.add(o);
        }
        for (JsonObject o : l) {
            o.addProperty("totalchildrenincentre", total);
            o.addProperty("totalstaffinrooms", staffIn);
            o.addProperty("centrestaffrequirements", required);
        }
        return array(l);
    }

    /** A child's day (ChildDetailEntity): the child, parents, and the day's records of each kind. */
    private JsonElement dailyStats() {
        String child = p.get("childId");
        long wanted = Shapes.day(p.get("date"));
        if (wanted < 0) wanted = Shapes.startOfDay(System.currentTimeMillis());
        JsonObject c = store.find("children", child);
        JsonObject o = new JsonObject();
        o.add("child", c == null ? new JsonObject() : user(c));
        String[][] lists = {{"temperature", "temperature"}, {"sunscreen", "sunscreen"}, {"sleepcheck", "sleepchecks"},
            {"nappychanges", "nappychanges"}, {"notes", "notes"}};
        for (String[] l : lists) {
            JsonArray a = new JsonArray();
            for (JsonObject r : select(l[1])) if (matches(r.get("childid"), child) && day(r) == wanted) a.add(r);
            if (l[0].equals("sleepcheck")) { JsonObject row = new JsonObject(); row.addProperty("childid", child); row.add("sleep", a); (a = new JsonArray()).add(row); } // the child's row, its checks under sleep (as sleepcheckandsleeptimes)
            o.add(l[0], a);
        }
        JsonArray parents = new JsonArray();
        for (JsonObject u : store.all("users")) if (c != null && matches(c.get("parentids"), Store.id(u))) parents.add(user(u));
        o.add("parents", parents);
        for (JsonObject r : select("dailyinformation")) {
            if (matches(r.get("childid"), child) && day(r) == wanted) { o.add("dailyinformation", r.deepCopy()); break; }
        }
        if (!o.has("dailyinformation")) o.add("dailyinformation", new JsonObject()); // the app reads it even on a day without one
        o.add("attendance", c == null ? new JsonObject() : attendanceOn(c, wanted));
        sunscreenNotTicked(o.getAsJsonObject("dailyinformation")); // a data-file row, or a day without a record
        return o;
    }

    /** A day's information carries the morning and afternoon sunscreen, "no" until ticked. */
    private static void sunscreenNotTicked(JsonObject daily) {
        for (String k : new String[] {"sunscreenam", "sunscreenpm"}) if (!daily.has(k)) daily.addProperty(k, "no");
    }

    /** One row per child of the room (the route's filters pick the children) with that child's record of the day on it. */
    private JsonElement perChild(String coll) {
        long wanted = Shapes.day(first(p, "date", "attendanceDate", "reportDate"));
        if (wanted < 0) wanted = Shapes.startOfDay(System.currentTimeMillis());
        List<JsonObject> rows = new ArrayList<>();
        String as = shapeAs;
        shapeAs = null;
        List<JsonObject> children = select("children");
        shapeAs = as;
        for (JsonObject c : children) {
            JsonObject row = c.deepCopy();
            String name = (str(c, "firstname") + " " + str(c, "surname")).trim();
            row.addProperty("childid", Store.id(c));
            row.addProperty("child", name);
            row.addProperty("name", name);
            JsonArray today = new JsonArray();
            for (JsonObject r : newestFirst(store.all(coll))) {
                if (!matches(r.has("childid") ? r.get("childid") : r.get("refid"), Store.id(c)) || day(r) != wanted) continue; // a bottle names its child row by id
                if (today.isEmpty()) {
                    for (Map.Entry<String, JsonElement> e : r.entrySet()) if (!e.getKey().matches("_id|childid|child|name|firstname|surname|roomid|roomname")) row.add(e.getKey(), e.getValue());
                }
                today.add(r);
            }
            if (!listKey.equals("likedby")) row.add(listKey, today);
            rows.add(shape(row, shapeAs == null ? coll : shapeAs));
        }
        return array(rows);
    }

    /** A room's attendance on a day (bydate) or the five days from it (byweek): per child and day it is booked (its
     *  weekdays) or came (a casual day: norrotia), one row for each sign-in (its sign-out joined to it) or one without;
     *  marked not attending, the row is that record (revert removes it). */
    private JsonElement roomAttendance(String coll) {
        long from = Shapes.day(p.get("attendanceDate"));
        String tag = p.get("tag");
        JsonArray rows = new JsonArray();
        for (JsonObject c : select("children")) {
            if (tag != null && !ANY.contains(tag) && !matches(c.get("tagids"), tag)) continue;
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(from < 0 ? Shapes.startOfDay(System.currentTimeMillis()) : from);
            for (int d = 0; d < (route.path().contains("byweek") ? 5 : 1); d++, day.add(Calendar.DAY_OF_YEAR, 1)) {
                JsonObject base = new JsonObject();
                base.addProperty("childid", Store.id(c));
                base.addProperty("child", (str(c, "firstname") + " " + str(c, "surname")).trim());
                base.addProperty("roomid", str(c, "roomid"));
                base.addProperty("roomname", str(c, "roomname"));
                base.addProperty("attendancedate", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));
                List<JsonObject> entries = new ArrayList<>();
                JsonObject absent = onDay("nonattendances", Store.id(c), day.getTimeInMillis());
                for (JsonObject r : store.all(coll)) {
                    if (!matches(r.get("childid"), Store.id(c)) || !isOn(r, day.getTimeInMillis())) continue;
                    JsonObject open = entries.isEmpty() ? null : entries.get(entries.size() - 1);
                    boolean fits = open != null && (open.has("signin") ? !open.has("signout") && !r.has("signin") : !open.has("signout")); // a sign-out, or a sign-in on a new entry
                    if (!fits) entries.add(open = base.deepCopy());
                    if (!open.has("_id")) open.add("_id", r.get("_id"));
                    for (String way : new String[] {"in", "out"}) {
                        if (!r.has("sign" + way)) continue;
                        open.add("sign" + way, r.get("sign" + way));
                        open.addProperty("sign" + way + "parent", str(r, "sign" + way + "parent"));
                        open.addProperty("sign" + way + "parentid", str(r, "userid"));
                    }
                }
                boolean booked = flag(c, day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US).toLowerCase(Locale.ROOT));
                if (!booked && entries.isEmpty() && absent == null) continue; // neither booked nor come that day
                boolean attending = absent == null;
                if (!attending || entries.isEmpty()) entries = List.of(base);
                base.add("_id", absent != null ? absent.get("_id") : c.get("_id"));
                for (JsonObject e : entries) {
                    e.addProperty("attending", attending);
                    e.addProperty("norrotia", attending && !booked);
                    rows.add(e);
                }
            }
        }
        return rows;
    }

    /** A child's attendance on a day as the sign-in lists and the room list see it: reported not attending, that
     *  report (who reported it as who signed in, its signature as the sign-in's); else the day's sign-in, attending in
     *  the child's room, with who signed it in and out; else nothing. */
    private JsonObject attendanceOn(JsonObject c, long day) {
        JsonObject o = onDay("nonattendances", Store.id(c), day);
        if (o != null) {
            o = o.deepCopy();
            o.addProperty("attending", false);
            if (!o.has("signinparentid")) { o.addProperty("signinparentid", str(o, "userid")); o.addProperty("signinparent", str(o, "username")); } // marked by staff
            o.add("signaturein", o.get("signature"));
            return o;
        }
        if ((o = onDay("attendances", Store.id(c), day)) == null) return new JsonObject();
        o = o.deepCopy();
        if (!o.has("attending")) o.addProperty("attending", true);
        for (String k : new String[] {"roomid", "roomname"}) if (!o.has(k)) o.addProperty(k, str(c, k));
        if (!o.has("room")) o.addProperty("room", str(c, "roomname"));
        for (String way : new String[] {"in", "out"}) {
            if (!o.has("sign" + way) || o.has("sign" + way + "parentid")) continue;
            o.addProperty("sign" + way + "parentid", str(o, "userid")); // staff sign in and out under their own id and name
            if (!o.has("sign" + way + "parent")) o.addProperty("sign" + way + "parent", str(o, "username"));
        }
        return o;
    }

    /** Whether an attendance record is for the day: one of its attendance dates (a non-attendance for several days
     *  names them joined by ","), else the day it was added. */
    private static boolean isOn(JsonObject r, long day) {
        boolean dated = false;
        for (String d : String.valueOf(str(r, "attendancedate")).split(",")) {
            long named = Shapes.day(d.trim());
            if (named == day) return true;
            dated |= named >= 0;
        }
        return !dated && day(r) == day;
    }

    /** A child's sign-in: the child counts as in the centre until signed out. */
    private JsonElement attend(boolean in) {
        String ids = str(body, "ChildId") == null ? "" : str(body, "ChildId");
        if (body.has("ChildrenIds")) ids = String.join(",", new com.google.gson.Gson().fromJson(body.get("ChildrenIds"), String[].class)); // the room's bulk sign-in
        if (route.path().startsWith("staff") && body.has(in ? "SignInParent" : "SignOutParent")) res = in ? "checked_in" : "checked_out"; // the room attendance screen (a child's page adds to the list: recorded)
        JsonElement last = result("not_found", null);
        JsonObject sent = body;
        boolean parents = route.path().startsWith("parents");
        for (String id : ids.split(",")) { // the kiosk signs several children in at once
            JsonObject c = store.find("children", id.trim());
            if (c != null && flag(c, "incentre") == in && (in || parents)) return result(res.equals("recorded") ? "already_attending" : res + "_already", Store.id(c)); // checked_in_already, signed_in_already, signed_out_already (the parents' screens hear of a child not in)
            if (c != null) {
                c.addProperty("incentre", in);
                c.addProperty("attending", in);
            }
            JsonObject rec = sent.deepCopy();
            rec.addProperty("ChildId", id.trim());
            rec.add(in ? "signin" : "signout", date(System.currentTimeMillis()));
            if (!rec.has("AttendanceDate")) rec.addProperty("AttendanceDate", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date()));
            JsonObject today = onDay(route.coll(), id.trim(), System.currentTimeMillis()); // the day's attendance: a sign-out completes it, a sign-in goes on it unless signed in already
            if (in && today != null && today.has("signin")) today = null;
            if (today != null) rec.addProperty("Id", Store.id(today));
            body = rec;
            last = today != null ? save(route.coll()) : add(route.coll(), rec);
        }
        return last;
    }

    /** The child's newest record of the collection for that day (one of its attendance dates, else the day it was added), if any. */
    private JsonObject onDay(String coll, String child, long day) {
        for (JsonObject r : newestFirst(store.all(coll))) if (matches(r.get("childid"), child) && isOn(r, Shapes.startOfDay(day))) return r;
        return null;
    }

    /** Staff signing in and out of the centre (PIN at the kiosk, the admin's time sheet, the responsible-person
     *  sign-in that puts the caller on duty) and into a room (only once in the centre). */
    private JsonElement checkInOut() {
        JsonObject staff = me();
        String mode = route.path();
        if (mode.endsWith("pin")) {
            staff = null;
            for (JsonObject u : store.all("users")) if (eq(str(body, "Pin"), str(u, "pin")) && eq("staff", str(u, "usertype"))) staff = u;
            if (staff == null) return result("invalid_pin", null);
        } else if (mode.endsWith("admin")) {
            staff = store.find("users", str(body, "StaffId"));
        }
        if (staff == null) return result("not_found", null);
        boolean centreLog = String.valueOf(str(body, "Status")).startsWith("centre"); // the centre check-in screen's own status
        if (centreLog && mode.startsWith("staff/status")) res = "logged"; // what its SignInCallback reads
        boolean room = mode.startsWith("staff/status") && !centreLog || mode.endsWith("pin") && str(body, "Room") != null; // the kiosk's PIN with a room checks into it
        if (room) {
            if (!flag(staff, "incentre")) return result("check_into_centre_first", null);
            if (str(body, "RoomId") != null) staff.addProperty("roomid", str(body, "RoomId"));
        } else {
            staff.addProperty("incentre", centreLog ? eq("centre checkin", str(body, "Status")) : mode.startsWith("staff/rp") || !flag(staff, "incentre"));
        }
        staff.addProperty("status", room ? "signin" : flag(staff, "incentre") ? "centre checkin" : "centre checkout");
        staff.add("statusdate", date(System.currentTimeMillis()));
        JsonObject rec = without(body, "Pin");
        rec.addProperty("StaffId", Store.id(staff));
        rec.addProperty("InCentre", flag(staff, "incentre"));
        JsonObject answer = add(route.coll(), rec).getAsJsonObject();
        if (mode.endsWith("pin")) answer.addProperty("message", str(staff, "username") + ": " + (room ? str(body, "Room") : str(staff, "status"))); // the kiosk shows who is now in or out
        return answer;
    }

    /** Who is to be accounted for in an evacuation: the centre's children and staff now in the centre, and its visitors. */
    private JsonElement evacuation() {
        JsonObject o = new JsonObject();
        JsonArray children = new JsonArray(), staff = new JsonArray();
        for (JsonObject u : select("children")) {
            if (!flag(u, "incentre")) continue;
            u.addProperty("child", (str(u, "firstname") + " " + str(u, "surname")).trim()); // the rows' name fields
            children.add(u);
        }
        for (JsonObject u : select("users")) {
            if (!eq("staff", str(u, "usertype")) || !flag(u, "incentre")) continue;
            u.addProperty("staffname", str(u, "username"));
            u.addProperty("staffid", Store.id(u));
            staff.add(u);
        }
        o.add("children", children);
        o.add("staff", staff);
        o.add("visitors", array(select("visitors")));
        return o;
    }

    /** A day's time sheet: each staff member's first sign-in and last sign-out (RosterEntity's start and end). */
    private JsonElement timesheet(String coll) {
        long wanted = Shapes.day(p.get("startDate"));
        if (wanted < 0) wanted = Shapes.startOfDay(System.currentTimeMillis());
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("hh:mm a", Locale.US);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : select("users")) {
            if (!eq("staff", str(u, "usertype"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("staff", str(u, "username"));
            row.addProperty("staffid", Store.id(u));
            row.addProperty("roomid", str(u, "roomid"));
            row.addProperty("reportdate", p.get("startDate"));
            for (JsonObject r : store.all(coll)) {
                if (!Store.id(u).equals(str(r, "staffid")) || day(r) != wanted) continue;
                String at = time.format(new java.util.Date(r.getAsJsonObject("dateadded").get("$date").getAsLong()));
                if (flag(r, "incentre")) { if (!row.has("start")) row.addProperty("start", at); } else row.addProperty("end", at);
            }
            rows.add(row);
        }
        return array(rows);
    }

    // --- notifications ------------------------------------------------------------------------------------------

    /** Tells the parents of the record's children, or the centre's other staff, of a record added. */
    private void notifyOf(JsonObject rec, String id) {
        Set<String> to = new LinkedHashSet<>();
        for (JsonObject u : store.all("users")) {
            if (Store.id(u).equals(uid) || !matches(u.get("centreid"), centre)) continue;
            if (notify[0].equals("staff") && eq("staff", str(u, "usertype"))) to.add(Store.id(u));
            if (notify[0].equals("parents")) {
                for (JsonObject c : store.all("children")) {
                    boolean tagged = matches(rec.get("childid"), Store.id(c)) || matches(rec.get("childrenid"), Store.id(c));
                    if (tagged && matches(c.get("parentids"), Store.id(u))) to.add(Store.id(u));
                }
            }
        }
        String title = str(rec, "title") != null && !str(rec, "title").isEmpty() ? str(rec, "title") : notify[1];
        for (String user : to) notification(user, notify[1], id, name() + ": " + title);
    }

    private void notification(String forUser, String kind, String id, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("foruserid", forUser);
        n.addProperty("type", kind);
        n.addProperty(kind, id);
        n.addProperty("notification", text);
        n.addProperty("title", text);
        n.addProperty("read", false);
        n.addProperty("centreid", centre);
        n.addProperty("userid", uid);
        n.addProperty("username", name());
        n.add("dateadded", date(System.currentTimeMillis()));
        n.add("scheduledate", date(System.currentTimeMillis()));
        store.insert("notifications", n);
    }

    /** The caller's notifications (and those sent to everyone) under the screen's filter: post, staff, admin or "-". */
    private JsonElement notifications(String coll) {
        String filter = p.getOrDefault("notificationType", "-");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : select(coll)) {
            if (n.has("foruserid") && !matches(n.get("foruserid"), uid)) continue;
            JsonObject from = store.find("users", str(n, "userid"));
            boolean hit = switch (filter) {
                case "post" -> "post".equals(str(n, "type"));
                case "staff" -> from != null && eq("staff", str(from, "usertype"));
                case "admin" -> from != null && eq("admin", str(from, "stafftype"));
                default -> true;
            };
            if (hit) l.add(n);
        }
        return array(page(l));
    }

    /** A push message: a notification for each of the centre's users that MessageFor names (Families, Staff or Everyone), but the sender. */
    private JsonElement push() {
        String to = String.valueOf(str(body, "MessageFor"));
        for (JsonObject u : store.all("users")) {
            if (Store.id(u).equals(uid) || !matches(u.get("centreid"), centre)) continue;
            if (eq(to, "Everyone") || eq(to, eq("parent", str(u, "usertype")) ? "Families" : "Staff")) notification(Store.id(u), "notification", "", str(body, "Message"));
        }
        return result(res, null);
    }

    /** A user's answer replaces their earlier one on the same record: an event's RSVP, a post's poll vote. */
    private JsonElement replace(String coll, String key) {
        for (JsonObject r : store.all(coll)) if (matches(r.get(key.toLowerCase(Locale.ROOT)), str(body, key)) && uid.equals(str(r, "userid"))) store.remove(coll, Store.id(r));
        return add(coll, body);
    }

    /** Deletes (or marks read) the caller's notification the body names, or all of them for Id "all". */
    private JsonElement deleteNotifications(String coll, boolean read) {
        String id = str(body, "Id");
        for (JsonObject n : store.all(coll)) {
            boolean hit = "all".equals(id) ? matches(n.get("foruserid"), uid) : Store.id(n).equals(id);
            if (!hit) continue;
            if (read) n.addProperty("read", true);
            else store.remove(coll, Store.id(n));
        }
        return result(res, null);
    }

    private String name() {
        JsonObject me = me();
        return me == null || str(me, "username") == null ? "" : str(me, "username");
    }

    /** The year's events (by their start; the calendar asks by year and month 1-12 and reloads only when the year changes). */
    private JsonElement events(String coll) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : select(coll)) {
            JsonElement start = e.get("startdatetime");
            if (start != null && start.isJsonObject()) {
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.setTimeInMillis(start.getAsJsonObject().get("$date").getAsLong());
                if (c.get(java.util.Calendar.YEAR) != num(p.get("year"))) continue;
            }
            l.add(e);
        }
        return array(l);
    }

    // --- the smaller handlers ---------------------------------------------------------------------------------

    private JsonElement get(String coll) {
        JsonObject r = store.find(coll, p.get(idParam));
        if (obj) return r == null ? new JsonObject() : out(coll, r);
        return wrap(r == null ? null : out(coll, r));
    }

    private JsonElement saveAll(String coll, boolean add) {
        JsonElement last = null;
        for (JsonElement item : items == null ? listOf(body) : items) {
            body = item.getAsJsonObject();
            last = add ? add(coll, body) : save(coll);
        }
        return last;
    }

    private JsonElement delete(String coll) {
        JsonObject t = target(coll);
        return t != null && store.remove(coll, Store.id(t)) ? result(res, Store.id(t)) : result("not_found", null);
    }

    /** The kiosk's parent PIN: the parent with their children (or invalid_pin / no_children). */
    private JsonElement childByPin() {
        for (JsonObject u : store.all("users")) {
            if (!eq(str(body, "Pin"), str(u, "pin")) || !eq("parent", str(u, "usertype"))) continue;
            JsonArray children = attendanceRows(Store.id(u), System.currentTimeMillis());
            if (children.isEmpty()) return result("no_children", null);
            JsonObject parent = user(u);
            parent.addProperty("parentname", str(u, "username"));
            parent.addProperty("parentid", Store.id(u));
            parent.add("children", children);
            return parent;
        }
        return result("invalid_pin", null);
    }

    /** A parent's children as the sign-in lists show them: named and roomed, with who signed each in or out that day. */
    private JsonArray attendanceRows(String parent, long day) {
        JsonArray children = new JsonArray();
        for (JsonObject c : store.all("children")) {
            if (!matches(c.get("parentids"), parent)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("childid", Store.id(c));
            row.addProperty("child", (str(c, "firstname") + " " + str(c, "surname")).trim());
            row.addProperty("roomid", str(c, "roomid"));
            row.addProperty("roomname", str(c, "roomname"));
            row.addProperty("room", str(c, "roomname"));
            row.addProperty("incentre", flag(c, "incentre"));
            JsonObject today = onDay("attendances", Store.id(c), day);
            for (String k : new String[] {"signin", "signinparent", "signinparentid", "signout", "signoutparent", "signoutparentid"}) if (today != null && today.has(k)) row.add(k, today.get(k));
            children.add(row);
        }
        return children;
    }

    private JsonElement resetPassword() {
        for (JsonObject u : store.all("users")) {
            if (eq(str(body, "Email"), str(u, "email"))) return result("email_invite_sent", null);
        }
        return result("invalid_email", null);
    }

    private JsonElement parentsByChild() {
        JsonObject c = store.find("children", p.get("childId"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : store.all("users")) if (c != null && matches(c.get("parentids"), Store.id(u))) l.add(user(u));
        return array(l);
    }

    /** The media of posts tagging the caller's children (staff: the centre's children), at URLs this stand-in serves. */
    private JsonElement collage() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : select("posts")) {
            if (str(r, "mediaurl") == null || !filtered(r, "children", false)) continue;
            JsonObject o = r.deepCopy(); // the stored post keeps its storage paths
            o.addProperty("mediaurl", String.join(",", java.util.Arrays.stream(str(r, "mediaurl").split(",")).map(u -> u.startsWith("http") ? u : store.url + "media/" + u.trim()).toList()));
            l.add(o);
        }
        return array(page(l));
    }

    private JsonElement postById() {
        JsonObject r = store.find("posts", p.get(idParam));
        return r == null ? result("media_not_found", null) : post(r);
    }

    /** The newest post that links to this one (the post detail's forward arrow), by its id. */
    private JsonElement linkedFrom() {
        if (store.find("posts", p.get(idParam)) == null) return result("media_not_found", null);
        for (JsonObject r : select("posts")) if (p.get(idParam).equals(str(r, "linkto"))) return result("success", Store.id(r));
        return result("success", null);
    }

    private JsonElement related() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : select("posts")) if (!Store.id(r).equals(str(body, "PostId"))) l.add(r);
        return array(l);
    }

    private JsonElement postLike() {
        JsonObject r = target("posts");
        if (r == null) return result("media_not_found", null);
        toggle(r, "likedby", new JsonPrimitive(uid));
        return post(r);
    }

    private JsonElement likes() {
        JsonObject r = store.find("posts", p.get(idParam));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : store.all("users")) {
            if (r == null || !matches(r.get("likedby"), Store.id(u))) continue;
            JsonObject like = user(u);
            like.addProperty("userid", Store.id(u)); // the likes list reads who by userid
            l.add(like);
        }
        return array(l);
    }

    private JsonElement notTagged() {
        List<JsonObject> l = new ArrayList<>();
        List<JsonObject> posts = select("posts");
        for (JsonObject c : select("children")) {
            boolean tagged = false;
            for (JsonObject r : posts) tagged |= matches(r.get("childrenid"), Store.id(c));
            if (!tagged) l.add(c);
        }
        return array(l);
    }

    /** A comment like; the staff diary's task completion comes here too (the app sends it to this path). */
    private JsonElement commentLike() {
        JsonObject c = target("comments");
        if (c == null) return save("dalvelix");
        toggle(c, "likedby", likeOf());
        return result(res, Store.id(c));
    }

    private JsonElement search() {
        String q = p.get("searchfor").toLowerCase(Locale.ROOT);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : select("children")) {
            if ((str(c, "firstname") + " " + str(c, "surname")).toLowerCase(Locale.ROOT).contains(q)) l.add(c);
        }
        return array(l);
    }

    /** Saves a child's goal and answers the child's goals; asked with ChildrenIds (the post's goal picker), answers their goals. */
    private JsonElement goals(String coll) {
        JsonArray ids = body.has("ChildrenIds") ? body.getAsJsonArray("ChildrenIds") : null;
        if (ids == null) add(coll, body);
        String child = str(body, "ChildId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : select(coll)) if (ids != null ? ids.contains(g.get("childid")) : child == null || matches(g.get("childid"), child)) l.add(g);
        return array(l);
    }

    /** The developmental milestones the child's posts are tagged with. */
    private JsonElement milestones() {
        Set<String> m = new LinkedHashSet<>();
        for (JsonObject r : select("posts")) {
            if (!matches(r.get("childrenid"), p.get("childId")) || !r.has("devmilestones")) continue;
            for (JsonElement e : r.getAsJsonArray("devmilestones")) m.add(e.getAsString());
        }
        JsonArray a = new JsonArray();
        m.forEach(a::add);
        return a;
    }

    /** The message board, under the search text in the path (or unreadmsg: those the caller has not confirmed read). */
    private JsonElement messages(String coll) {
        String filter = p.get("filter") == null ? "-" : p.get("filter").toLowerCase(Locale.ROOT);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : select(coll)) {
            String text = (str(r, "post") + " " + str(r, "title") + " " + str(r, "username")).toLowerCase(Locale.ROOT);
            if (filter.equals("unreadmsg") ? unread(r) : ANY.contains(filter) || text.contains(filter)) l.add(message(r));
        }
        return array(page(l));
    }

    private JsonElement messageById(String coll) {
        JsonObject r = store.find(coll, p.get(idParam));
        return r == null ? result("not_found", null) : message(r);
    }

    private JsonElement unread(String coll) {
        int n = 0;
        for (JsonObject r : select(coll)) if (unread(r)) n++;
        JsonObject o = result("success", null);
        o.addProperty("unread", n);
        return o;
    }

    /** A message the caller has not confirmed read; the author has read their own. */
    private boolean unread(JsonObject message) {
        return !matches(message.get("readby"), uid) && !uid.equals(str(message, "userid"));
    }

    private JsonElement like(String coll) {
        JsonObject r = target(coll);
        if (r == null) return result("not_found", null);
        toggle(r, listKey, likeOf());
        return result(res, Store.id(r));
    }

    /** Marks one message (the body's Id) or all of them read by the caller. */
    private JsonElement markRead(String coll) {
        for (JsonObject r : body.has("Id") ? listOf(target(coll)) : store.all(coll)) {
            if (!matches(r.get("readby"), uid)) addTo(r, "readby", new JsonPrimitive(uid));
        }
        return result(res, null);
    }

    private JsonElement messageComment(String coll) {
        JsonObject rec = body.deepCopy();
        if (rec.has("Id") && !rec.has("MessageId")) rec.add("MessageId", rec.remove("Id"));
        return add(coll, rec);
    }

    /** Where the signed-in staff member is: status (centre checkin/checkout, signin to a room), since when, room. */
    private JsonElement staffLocation() {
        List<JsonObject> l = new ArrayList<>();
        JsonObject u = me();
        if (u != null) {
            JsonObject r = u.deepCopy();
            if (!r.has("status")) r.addProperty("status", "centre checkout");
            if (!r.has("statusdate")) r.add("statusdate", date(System.currentTimeMillis()));
            JsonObject room = store.find("rooms", str(u, "roomid"));
            if (room != null) r.addProperty("roomname", str(room, "roomname"));
            l.add(r);
        }
        return array(l);
    }

    private static JsonObject date(long millis) {
        JsonObject d = new JsonObject();
        d.addProperty("$date", millis);
        return d;
    }

    private JsonElement centreStatus() {
        JsonObject u = store.find("users", uid);
        boolean in = u != null && u.has("incentre") && u.get("incentre").getAsBoolean();
        return result(in ? "checked_in" : "checked_out", null);
    }

    private JsonElement categories(String coll) {
        Set<String> s = new LinkedHashSet<>();
        for (JsonObject r : select(coll)) if (str(r, "category") != null) s.add(str(r, "category"));
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    /** A board with its lists and cards. */
    private JsonElement board(String coll) {
        JsonObject b = store.find(coll, p.get(idParam));
        if (b == null) return result("invalid_board", null);
        b = b.deepCopy();
        JsonArray cards = new JsonArray();
        for (JsonObject c : store.all("boardcards")) if (matches(c.get("boardid"), Store.id(b))) cards.add(c);
        cards.asList().sort(java.util.Comparator.comparingInt(c -> c.getAsJsonObject().has("order") ? c.getAsJsonObject().get("order").getAsInt() : Integer.MAX_VALUE)); // each card's place in its list; a new one last
        b.add("cards", cards);
        b.add("cardOnList", cards);
        return b;
    }

    private JsonElement pin(String coll) {
        JsonObject t = target(coll);
        if (t == null) return result("not_found", null);
        t.addProperty("isPinned", true);
        return result(res, Store.id(t));
    }

    /** A staff member in a room as the left menu reads it: by staffid. */
    private static JsonObject staffOf(JsonObject u) {
        JsonObject s = user(u);
        s.addProperty("staffid", Store.id(u));
        return s;
    }

    /** A diary task completed (the app's only update of a diary entry): by whom, with the comment as Description. */
    private JsonElement completeTask(String coll) {
        JsonObject t = target(coll);
        if (t == null) return result("not_found", null);
        t.addProperty("taskcompleted", true);
        t.addProperty("completedby", str(body, "Staff"));
        t.addProperty("completedcomment", str(body, "Description"));
        t.add("dateupdated", date(System.currentTimeMillis()));
        return result(res, Store.id(t));
    }

    /** A board as the app posts it (Title, StaffNames, BoardId) kept under the names the app reads (name, staff); a new
     *  board names who made it (creator, creatorid), as the board list's rows show it. */
    private JsonElement boardSave(String coll) {
        if (route.path().endsWith("add")) {
            body.addProperty("Creator", name());
            body.addProperty("CreatorId", uid);
        }
        if (body.has("Title")) body.add("Name", body.remove("Title"));
        if (body.has("StaffNames")) body.add("Staff", body.remove("StaffNames"));
        if (body.has("BoardId")) body.add("Id", body.remove("BoardId"));
        return saveAll(coll, route.path().endsWith("add"));
    }

    /** A board's lists are its fields list1-list4: a new list takes the first free one, an update names its ListNo. */
    private JsonElement boardList(String coll) {
        JsonObject b = store.find(coll, str(body, "BoardId"));
        if (b == null) return result("invalid_board", null);
        String no = str(body, "ListNo");
        for (int i = 1; no == null && i <= 4; i++) if (str(b, "list" + i) == null || str(b, "list" + i).isEmpty()) no = "list" + i;
        if (no == null) return result("list_limit", null);
        b.addProperty(no, str(body, "ListName"));
        return result(res, Store.id(b));
    }

    /** A card moved on the board: List1-List4 name each list's cards by id in their order, and each named card is now
     *  in that list at that place. */
    private JsonElement cardOrder(String coll) {
        for (int i = 1; i <= 4; i++) {
            String[] ids = String.valueOf(str(body, "List" + i)).split(",");
            for (int at = 0; at < ids.length; at++) {
                JsonObject card = store.find(coll, ids[at].trim());
                if (card == null) continue;
                card.addProperty("list", "list" + i);
                card.addProperty("order", at);
            }
        }
        return result(res, str(body, "BoardId"));
    }

    /** A day's checklists: the day's own copy of each of the centre's checklists, made (its items unanswered, Pending,
     *  not signed off) the first time the day is asked for. */
    private JsonElement dayChecklists(String coll) {
        String date = p.get("reportDate");
        List<JsonObject> all = select(coll), days = new ArrayList<>();
        for (JsonObject list : all) {
            if (list.has("checklistdate")) continue; // a day's copy
            JsonObject day = all.stream().filter(d -> eq(str(d, "templateid"), Store.id(list)) && eq(date, str(d, "checklistdate"))).findFirst().orElse(null);
            if (day == null) {
                day = list.deepCopy();
                for (String k : new String[] {"_id", "signoff", "cannotcomplete", "mediaurl"}) day.remove(k);
                day.addProperty("status", "Pending");
                for (JsonElement item : day.getAsJsonArray("checklist")) item.getAsJsonObject().addProperty("value", "");
                day.addProperty("templateid", Store.id(list));
                day.addProperty("checklistdate", date);
                store.insert(coll, day);
            }
            days.add(day);
        }
        return array(days);
    }

    /** A checklist's answers; its sign-off (SignOffName) marks it SignedOff, with who signed it off and when (signoff). */
    private JsonElement checklist(String coll) {
        if (str(body, "SignOffName") != null) {
            JsonObject who = new JsonObject();
            who.addProperty("staffname", str(body, "SignOffName"));
            who.add("dateadded", date(System.currentTimeMillis()));
            body.addProperty("Status", "SignedOff");
            addTo(body, "SignOff", who);
        }
        return save(coll);
    }

    // --- outside hosts (kindalin.outside.url): the video channel's feed, the parenting news feed, Open Library ------

    /** YouTube's Atom feed of the channel's videos (feeds/videos.xml), an entry per stored video. */
    private JsonElement atom(String coll) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><feed xmlns:yt=\"http://www.youtube.com/xml/schemas/2015\""
            + " xmlns:media=\"http://search.yahoo.com/mrss/\" xmlns=\"http://www.w3.org/2005/Atom\">");
        for (JsonObject v : select(coll)) {
            String id = esc(str(v, "videoid"));
            x.append("<entry>").append(tag("id", "yt:video:" + str(v, "videoid"))).append(tag("yt:videoId", str(v, "videoid"))).append(tag("title", str(v, "title")))
                .append("<link rel=\"alternate\" href=\"https://www.youtube.com/watch?v=").append(id).append("\"/>").append(tag("published", str(v, "published")))
                .append("<media:group>").append(tag("media:title", str(v, "title"))).append(tag("media:description", str(v, "description")))
                .append("<media:thumbnail url=\"https://i1.ytimg.com/vi/").append(id).append("/hqdefault.jpg\" width=\"480\" height=\"360\"/>")
                .append("<media:community><media:starRating count=\"").append(esc(str(v, "ratings"))).append("\" average=\"").append(esc(str(v, "average")))
                .append("\" min=\"1\" max=\"5\"/><media:statistics views=\"").append(esc(str(v, "views"))).append("\"/></media:community></media:group></entry>");
        }
        return new JsonPrimitive(x.append("</feed>").toString());
    }

    /** An RSS 2.0 feed (the parenting news), an item per stored article. */
    private JsonElement rss(String coll) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>");
        for (JsonObject a : select(coll)) {
            x.append("<item>").append(tag("title", str(a, "title"))).append(tag("link", str(a, "link"))).append(tag("description", str(a, "description")))
                .append(tag("pubDate", str(a, "pubdate"))).append(tag("guid", str(a, "link"))).append("</item>");
        }
        return new JsonPrimitive(x.append("</channel></rss>").toString());
    }

    /** Open Library's books API (api/books?bibkeys=ISBN:...&jscmd=details): each stored book with one of the ISBNs asked. */
    private JsonElement books(String coll) {
        JsonObject out = new JsonObject();
        for (String key : p.getOrDefault("bibkeys", "").split(",")) {
            String isbn = key.replaceFirst("(?i)^ISBN:", "");
            for (JsonObject b : select(coll)) {
                if (!matches(b.get("isbn_13"), isbn) && !matches(b.get("isbn_10"), isbn)) continue;
                JsonObject book = new JsonObject();
                book.addProperty("bib_key", key);
                book.addProperty("info_url", "https://openlibrary.org" + str(b, "key"));
                book.add("details", b);
                out.add(key, book);
            }
        }
        return out;
    }

    private static String tag(String name, String text) {
        return "<" + name + ">" + esc(text) + "</" + name + ">";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A meeting added or updated keeps its required staff (StaffIdArray, StaffNameArray) as the screens read them
     *  (staffrequiredids, staffrequirednames). On an update a staff member's Attending or Apologies goes on that list of
     *  the meeting (off the other), a staff agenda item on its staffagenda; an edit changes the meeting's own fields.
     *  The meeting's owner (staffid, staff) stays. */
    private JsonElement meeting(String coll) {
        if (body.has("StaffIdArray")) body.add("StaffRequiredIds", body.remove("StaffIdArray"));
        if (body.has("StaffNameArray")) body.add("StaffRequiredNames", body.remove("StaffNameArray"));
        if (route.path().endsWith("add")) return add(coll, body);
        JsonObject m = target(coll);
        if (m == null) return result("not_found", null);
        JsonObject who = new JsonObject();
        who.addProperty("staffid", uid);
        who.addProperty("staff", str(body, "Staff"));
        String answer = str(body, "Attendance");
        if (answer != null) {
            for (String k : new String[] {"attending", "apologies"}) if (m.has(k)) m.getAsJsonArray(k).asList().removeIf(e -> uid.equals(str(e.getAsJsonObject(), "staffid")));
            addTo(m, answer.equalsIgnoreCase("Attending") ? "attending" : "apologies", who);
            return result(res, Store.id(m));
        }
        if (str(body, "StaffAgenda") != null) {
            who.addProperty("agenda", str(body, "StaffAgenda"));
            addTo(m, "staffagenda", who);
            return result(res, Store.id(m));
        }
        body.remove("StaffId");
        body.remove("Staff");
        return save(coll);
    }

    // --- helpers -----------------------------------------------------------------------------------------------

    private JsonElement wrap(JsonElement e) {
        JsonArray a = new JsonArray();
        if (e != null) a.add(e);
        return a;
    }

    private static JsonObject without(JsonObject o, String key) {
        JsonObject copy = o.deepCopy();
        copy.remove(key);
        return copy;
    }

    private static List<JsonObject> listOf(JsonObject o) {
        return o == null ? List.of() : List.of(o);
    }

    /** The record with each field as the collection's entity reads it (fields it can't read are left out). */
    private static JsonObject shape(JsonObject r, String coll) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            JsonElement v = Shapes.coerce(coll, e.getKey(), e.getValue());
            if (v != null) o.add(e.getKey(), v);
        }
        return o;
    }

    private static long day(JsonObject r) {
        JsonElement d = r.get("dateadded");
        return d != null && d.isJsonObject() ? Shapes.startOfDay(d.getAsJsonObject().get("$date").getAsLong()) : -1;
    }

    private static String first(Map<String, String> m, String... keys) {
        for (String k : keys) if (m.get(k) != null) return m.get(k);
        return null;
    }

    private static boolean eq(String a, String b) {
        return a != null && !a.isEmpty() && a.equalsIgnoreCase(b);
    }

    private static int num(String s) {
        try { return s == null ? 0 : Integer.parseInt(s); } catch (NumberFormatException e) { return 0; }
    }
}
