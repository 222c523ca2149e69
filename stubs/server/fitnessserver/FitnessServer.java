/*
 * Stand-in for the fitness server that RetrofitManager.baseUrl names (the real one cannot be had):
 * a small in-memory server built on the JDK's com.sun.net.httpserver. It serves every endpoint of
 * network/KangrooService as POST /ems_manage/api/<name>.json with form-encoded bodies and answers in
 * JSON with the field names of the model.entity classes. status 0 is success; otherwise msg says why.
 * Nothing is kept on disk. Run it with `java stubs/server/fitnessserver/FitnessServer.java <port>`.
 */
package fitnessserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FitnessServer {
    private static final String PREFIX = "/ems_manage/api/";

    /** User fields that updateUserInfo may change: form name to JSON name. */
    private static final String[][] USER_FIELDS = {
            {"nick_name", "nickName"}, {"sex", "sex"}, {"birthday", "birthday"},
            {"height", "height"}, {"weight", "weight"}, {"features", "features"}};

    /** Number fields of a training record (TrainingItem); the integer ones are written without a fraction. */
    private static final String[] TRAINING_INT_FIELDS = {
            "seconds", "body_value_arm", "body_value_chest", "body_value_ab", "body_value_shoulder",
            "body_value_back", "body_value_waist", "body_value_hip", "body_value_leg",
            "mode_value_on", "mode_value_off", "mode_value_frequency", "mode_value_wide",
            "mode_value_climb", "mode_value_dowm"};
    private static final String[] TRAINING_DOUBLE_FIELDS = {"calories", "period"};

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, String> codes = new HashMap<>();            // phone -> latest code
    private final Map<String, Map<String, Object>> usersByPhone = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();        // phone -> password
    private final Map<String, List<Map<String, Object>>> weights = new HashMap<>();   // user id -> oldest first
    private final Map<String, List<Map<String, Object>>> calories = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> trainings = new HashMap<>();
    private int nextUserId = 1;
    private int nextTrainingId = 1;

    private FitnessServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static FitnessServer start(int port) throws IOException {
        FitnessServer s = new FitnessServer(port);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        FitnessServer s = start(port);
        System.out.println("Fitness server stand-in at http://127.0.0.1:" + s.getPort() + "/ems_manage/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, fail(1, "只支持POST请求"));
                return;
            }
            if (!path.startsWith(PREFIX) || !path.endsWith(".json")) {
                send(exchange, 404, fail(1, "接口不存在"));
                return;
            }
            String name = path.substring(PREFIX.length(), path.length() - ".json".length());
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            Map<String, Object> answer;
            synchronized (this) {
                answer = dispatch(name, form);
            }
            if (answer == null) {
                send(exchange, 404, fail(1, "接口不存在"));
            } else {
                send(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, fail(1, "服务器错误"));
        } finally {
            exchange.close();
        }
    }

    private Map<String, Object> dispatch(String name, Map<String, String> f) {
        switch (name) {
            case "getVfCode": return getVfCode(f);
            case "register": return register(f);
            case "login": return login(f);
            case "changePassword": return changePassword(f);
            case "updateUserInfo": return updateUserInfo(f);
            case "setWeightHis": return addHistory(weights, "weight", f);
            case "setCalorieHis": return addHistory(calories, "calorie", f);
            case "getWeightHis": return page(weights, "weightList", f);
            case "getCalorieHis": return page(calories, "calorieList", f);
            case "createTrainingRecord": return createTrainingRecord(f);
            case "updateTrainingRecord": return updateTrainingRecord(f);
            case "getTrainDataTotal": return getTrainDataTotal(f);
            case "getTrainingHis": return page(trainings, "itemList", f);
            default: return null;
        }
    }

    // ---- accounts ----

    private Map<String, Object> getVfCode(Map<String, String> f) {
        String phone = f.get("tel_num");
        if (isEmpty(phone)) {
            return fail(1, "请输入手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        Map<String, Object> r = ok("验证码已发送");
        r.put("vfCode", code);
        return r;
    }

    private Map<String, Object> register(Map<String, String> f) {
        String phone = f.get("tel_num");
        String password = f.get("password");
        if (isEmpty(phone) || isEmpty(password)) {
            return fail(1, "手机号和密码不能为空");
        }
        if (usersByPhone.containsKey(phone)) {
            return fail(2, "该手机号已注册");
        }
        String codeError = checkCode(phone, f.get("vf_code"));
        if (codeError != null) {
            return fail(3, codeError);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", String.valueOf(nextUserId++));
        user.put("telNum", phone);
        user.put("nickName", null);
        user.put("sex", null);
        user.put("birthday", null);
        user.put("height", f.get("height"));
        user.put("weight", f.get("weight"));
        user.put("features", null);
        usersByPhone.put(phone, user);
        passwords.put(phone, password);
        codes.remove(phone);
        return withUser(ok("注册成功"), user);
    }

    private Map<String, Object> login(Map<String, String> f) {
        String phone = f.get("tel_num");
        Map<String, Object> user = phone == null ? null : usersByPhone.get(phone);
        if (user == null) {
            return fail(1, "该手机号未注册");
        }
        if (!passwords.get(phone).equals(f.get("password"))) {
            return fail(2, "密码错误");
        }
        return withUser(ok("登录成功"), user);
    }

    private Map<String, Object> changePassword(Map<String, String> f) {
        String phone = f.get("tel_num");
        String password = f.get("password");
        Map<String, Object> user = phone == null ? null : usersByPhone.get(phone);
        if (user == null) {
            return fail(1, "该手机号未注册");
        }
        if (isEmpty(password)) {
            return fail(1, "密码不能为空");
        }
        String codeError = checkCode(phone, f.get("vf_code"));
        if (codeError != null) {
            return fail(3, codeError);
        }
        passwords.put(phone, password);
        codes.remove(phone);
        return withUser(ok("密码修改成功"), user);
    }

    private Map<String, Object> updateUserInfo(Map<String, String> f) {
        Map<String, Object> user = userById(f.get("id"));
        if (user == null) {
            return fail(1, "用户不存在");
        }
        for (String[] field : USER_FIELDS) {
            if (f.containsKey(field[0])) {
                user.put(field[1], f.get(field[0]));
            }
        }
        return withUser(ok("修改成功"), user);
    }

    private String checkCode(String phone, String code) {
        String expected = codes.get(phone);
        if (expected == null) {
            return "请先获取验证码";
        }
        if (!expected.equals(code)) {
            return "验证码错误";
        }
        return null;
    }

    // ---- weight and calorie history ----

    private Map<String, Object> addHistory(Map<String, List<Map<String, Object>>> store, String field,
                                           Map<String, String> f) {
        String userId = f.get("user_id");
        if (userById(userId) == null) {
            return fail(1, "用户不存在");
        }
        String value = f.get(field);
        if (isEmpty(value)) {
            return fail(1, "记录不能为空");
        }
        try {
            Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fail(1, "记录必须是数字");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put(field, value);
        record.put("create_time", now());
        listOf(store, userId).add(record);
        return ok("添加成功");
    }

    /** One page of a user's records, newest first; pageNum starts at 1 as the list screens do. */
    private Map<String, Object> page(Map<String, List<Map<String, Object>>> store, String listName,
                                     Map<String, String> f) {
        String userId = f.get("user_id");
        if (userById(userId) == null) {
            return fail(1, "用户不存在");
        }
        int pageNum;
        int pageSize;
        try {
            pageNum = Integer.parseInt(f.get("pageNum"));
            pageSize = Integer.parseInt(f.get("pageSize"));
        } catch (NumberFormatException e) {
            return fail(1, "分页参数错误");
        }
        if (pageNum < 1 || pageSize < 1) {
            return fail(1, "分页参数错误");
        }
        List<Map<String, Object>> all = listOf(store, userId);
        List<Map<String, Object>> items = new ArrayList<>();
        long from = (long) (pageNum - 1) * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) {
            items.add(all.get(all.size() - 1 - (int) i));
        }
        Map<String, Object> r = ok(items.isEmpty() ? "暂无更多记录" : "查询成功");
        r.put(listName, items);
        return r;
    }

    // ---- training records ----

    private Map<String, Object> createTrainingRecord(Map<String, String> f) {
        String userId = f.get("user_id");
        if (userById(userId) == null) {
            return fail(1, "用户不存在");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("training_id", String.valueOf(nextTrainingId++));
        record.put("training_mode", null);
        for (String n : TRAINING_DOUBLE_FIELDS) {
            record.put(n, 0.0);
        }
        for (String n : TRAINING_INT_FIELDS) {
            record.put(n, 0L);
        }
        record.put("create_time", now());
        String error = applyTraining(record, f);
        if (error != null) {
            nextTrainingId--;
            return fail(1, error);
        }
        listOf(trainings, userId).add(record);
        Map<String, Object> r = ok("创建成功");
        r.put("trainData", record);
        return r;
    }

    private Map<String, Object> updateTrainingRecord(Map<String, String> f) {
        String userId = f.get("user_id");
        if (userById(userId) == null) {
            return fail(1, "用户不存在");
        }
        Map<String, Object> record = null;
        for (Map<String, Object> r : listOf(trainings, userId)) {
            if (r.get("training_id").equals(f.get("training_id"))) {
                record = r;
            }
        }
        if (record == null) {
            return fail(1, "训练记录不存在");
        }
        Map<String, Object> changed = new LinkedHashMap<>(record);
        String error = applyTraining(changed, f);
        if (error != null) {
            return fail(1, error);
        }
        record.putAll(changed);
        Map<String, Object> r = ok("更新成功");
        r.put("trainData", record);
        return r;
    }

    /** Copies the training fields that were sent; numbers may come as "20.0" (gson turns ints into doubles). */
    private String applyTraining(Map<String, Object> record, Map<String, String> f) {
        if (f.containsKey("training_mode")) {
            record.put("training_mode", f.get("training_mode"));
        }
        try {
            for (String n : TRAINING_DOUBLE_FIELDS) {
                if (f.containsKey(n)) {
                    double d = Double.parseDouble(f.get(n));
                    if (Double.isNaN(d) || Double.isInfinite(d)) {
                        return "训练数据格式错误";
                    }
                    record.put(n, d);
                }
            }
            for (String n : TRAINING_INT_FIELDS) {
                if (f.containsKey(n)) {
                    record.put(n, Math.round(Double.parseDouble(f.get(n))));
                }
            }
        } catch (NumberFormatException e) {
            return "训练数据格式错误";
        }
        return null;
    }

    private Map<String, Object> getTrainDataTotal(Map<String, String> f) {
        String userId = f.get("user_id");
        if (userById(userId) == null) {
            return fail(1, "用户不存在");
        }
        double cal = 0;
        double minutes = 0;
        List<Map<String, Object>> list = listOf(trainings, userId);
        for (Map<String, Object> r : list) {
            cal += (Double) r.get("calories");
            minutes += (Double) r.get("period");
        }
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("calories", Math.round(cal * 100) / 100.0);
        total.put("timeTotal", Math.round(minutes * 100) / 100.0);
        total.put("times", (long) list.size());
        Map<String, Object> r = ok("查询成功");
        r.put("trainDataTotal", total);
        return r;
    }

    // ---- helpers ----

    private Map<String, Object> userById(String id) {
        for (Map<String, Object> u : usersByPhone.values()) {
            if (u.get("id").equals(id)) {
                return u;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> listOf(Map<String, List<Map<String, Object>>> store, String userId) {
        return store.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private static Map<String, Object> ok(String msg) {
        return fail(0, msg);
    }

    private static Map<String, Object> fail(int status, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", (long) status);
        r.put("msg", msg);
        return r;
    }

    private static Map<String, Object> withUser(Map<String, Object> r, Map<String, Object> user) {
        r.put("user", user);
        return r;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, Map<String, Object> answer) throws IOException {
        StringBuilder json = new StringBuilder();
        writeJson(json, answer);
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- a tiny JSON writer: maps, lists, strings, numbers and null ----

    @SuppressWarnings("unchecked")
    private static void writeJson(StringBuilder sb, Object value) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                writeString(sb, e.getKey());
                sb.append(':');
                writeJson(sb, e.getValue());
            }
            sb.append('}');
        } else if (value instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object o : (List<Object>) value) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                writeJson(sb, o);
            }
            sb.append(']');
        } else if (value instanceof Number) {
            sb.append(value.toString());
        } else {
            writeString(sb, value.toString());
        }
    }

    private static void writeString(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
    }
}
