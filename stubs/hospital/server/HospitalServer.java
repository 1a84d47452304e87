// Stand-in for the hospital's remote API server, which is not part of the app: a small HTTP
// server on 127.0.0.1 that answers the app's JSON API calls from stubs/hospital-data.json
// (filtering, paging, storing feedback and registrations in its live copy of the data) and serves
// the top pictures from stubs/img at /img/<name>.
package hospital.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class HospitalServer implements HttpHandler {
    private final HttpServer http;
    private final JSONObject data;

    private HospitalServer(HttpServer http, JSONObject data) {
        this.http = http;
        this.data = data;
    }

    public static HospitalServer start(int port) throws IOException {
        JSONObject data;
        try {
            data = new JSONObject(new String(Files.readAllBytes(new File("stubs/hospital-data.json").toPath()), "UTF-8"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        HospitalServer server = new HospitalServer(http, data);
        http.createContext("/", server);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/api";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized JSONObject data() {
        return data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/") && new File("stubs" + path).isFile()) {
                reply(exchange, 200, "image/png", Files.readAllBytes(new File("stubs" + path).toPath()));
            } else if (path.equals("/api")) {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                JSONObject request = new JSONObject(body.toString("UTF-8"));
                JSONObject params = request.optJSONObject("params");
                String host = exchange.getRequestHeaders().getFirst("Host");
                JSONObject answer = answer(request.optString("api"), params != null ? params : new JSONObject(),
                        "http://" + (host != null ? host : "127.0.0.1:" + port()));
                reply(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes("UTF-8"));
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
            }
        } catch (Exception e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private synchronized JSONObject answer(String api, JSONObject p, String base) throws JSONException {
        JSONObject result = new JSONObject();
        if ("LB001".equals(api)) {
            JSONArray pictures = data.getJSONArray("top_pictures");
            JSONArray list = new JSONArray();
            for (int i = 0; i < pictures.length(); i++) {
                JSONObject picture = pictures.getJSONObject(i);
                list.put(new JSONObject().put("imgurl", base + "/img/" + picture.getString("image"))
                        .put("title", picture.getString("title")).put("article_url", picture.getString("article_url")));
            }
            result.put("list", list);
        } else if ("U001".equals(api)) {
            result = data.getJSONObject("version");
        } else if ("F001".equals(api)) {
            data.getJSONArray("feedback").put(new JSONObject()
                    .put("content", p.optString("content")).put("contact_way", p.optString("contact_way")));
        } else if ("L001".equals(api)) {
            JSONObject user = find(data.getJSONArray("users"), "phone", p.optString("phone"));
            if (user == null || !user.getString("password").equals(p.optString("password"))) {
                return refuse(1, "用户名或密码错误");
            }
            result.put("user", new JSONObject().put("user_name", user.getString("phone"))
                    .put("real_name", user.getString("real_name")).put("treate_card", user.getString("treate_card"))
                    .put("id_card", user.getString("id_card")).put("user_sex", user.getString("user_sex")));
        } else if ("A001".equals(api)) {
            JSONArray categories = data.getJSONArray("article_categories");
            JSONArray list = new JSONArray();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                list.put(new JSONObject().put("id", category.getString("id")).put("name", category.getString("name")));
            }
            result.put("list", list);
        } else if ("A002".equals(api)) {
            JSONObject category = find(data.getJSONArray("article_categories"), "id", p.optString("class_id"));
            result = page(category != null ? category.getJSONArray("articles") : new JSONArray(), p);
        } else if ("G002001".equals(api)) {
            JSONArray departments = data.getJSONArray("departments");
            JSONArray list = new JSONArray();
            for (int i = 0; i < departments.length(); i++) {
                if (departments.getJSONObject(i).getString("name").contains(p.optString("name"))) {
                    list.put(departments.getJSONObject(i));
                }
            }
            result = page(list, p);
        } else if ("G002005".equals(api)) {
            result = page(filter(data.getJSONArray("schedules"), "dept_id", p.optString("dept_id")), p);
        } else if ("G002006".equals(api)) {
            JSONObject schedule = find(data.getJSONArray("schedules"), "id", p.optString("id"));
            if (schedule == null) {
                return refuse(1, "该号源不存在");
            }
            int remaining = schedule.optInt("remaining");
            if (remaining <= 0) {
                return refuse(1, "该时段号源已满");
            }
            schedule.put("remaining", String.valueOf(remaining - 1));
            JSONArray registrations = data.getJSONArray("registrations");
            JSONObject registration = new JSONObject(p.toString());
            registration.put("schedule_id", schedule.getString("id")).put("id", String.valueOf(registrations.length() + 1));
            for (String key : new String[] {"doctor_name", "doctor_position", "dept_name", "date", "period", "fee"}) {
                registration.put(key, schedule.get(key));
            }
            registrations.put(registration);
            result.put("id", registration.getString("id"));
        } else if ("G002007".equals(api)) {
            result = find(data.getJSONArray("registrations"), "id", p.optString("id"));
            if (result == null) {
                return refuse(1, "未找到挂号记录");
            }
        } else if ("R001".equals(api)) {
            JSONArray assays = filter(filter(data.getJSONArray("assays"), "card_no", p.optString("card_no")),
                    "card_type", p.optString("card_type"));
            String begin = p.optString("begin_date");
            String end = p.optString("end_date");
            JSONArray list = new JSONArray();
            for (int i = 0; i < assays.length(); i++) {
                JSONObject assay = assays.getJSONObject(i);
                String day = assay.getString("send_time").substring(0, 10);
                if (begin.length() == 0 || end.length() == 0 || (day.compareTo(begin) >= 0 && day.compareTo(end) <= 0)) {
                    list.put(new JSONObject().put("assay_no", assay.getString("assay_no"))
                            .put("audit_name", assay.getString("audit_name")).put("send_time", assay.getString("send_time"))
                            .put("audit_time", assay.getString("audit_time")).put("name", assay.getString("name")));
                }
            }
            result = page(list, p);
        } else if ("R002".equals(api)) {
            JSONArray assays = filter(filter(data.getJSONArray("assays"), "card_no", p.optString("card_no")),
                    "card_type", p.optString("card_type"));
            result = find(assays, "assay_no", p.optString("assay_no"));
            if (result == null) {
                return refuse(1, "未找到该报告");
            }
        } else if ("R003".equals(api)) {
            result = page(filter(data.getJSONArray("examinations"), "card_no", p.optString("card_no")), p);
        } else {
            return refuse(404, "未知接口: " + api);
        }
        return new JSONObject().put("return_code", 0).put("return_msg", "ok").put("return_params", result);
    }

    private static JSONObject refuse(int code, String msg) throws JSONException {
        return new JSONObject().put("return_code", code).put("return_msg", msg);
    }

    private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        JSONArray found = filter(array, key, value);
        return found.length() > 0 ? found.getJSONObject(0) : null;
    }

    private static JSONArray filter(JSONArray array, String key, String value) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).optString(key).equals(value)) {
                out.put(array.getJSONObject(i));
            }
        }
        return out;
    }

    // page_no (from 1) and page_size (10 when absent) cut one page of the list
    private static JSONObject page(JSONArray all, JSONObject p) throws JSONException {
        int size = Math.max(1, p.optInt("page_size", 10));
        int no = Math.max(1, p.optInt("page_no", 1));
        JSONArray list = new JSONArray();
        for (int i = (no - 1) * size; i < Math.min(all.length(), no * size); i++) {
            list.put(all.get(i));
        }
        return new JSONObject().put("list", list).put("page_no", no).put("page_count", (all.length() + size - 1) / size);
    }
}
