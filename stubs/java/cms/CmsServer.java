// Working replacement of the app's CMS server for this project: JSON API, WebView pages and images, on data seeded from stubs/cms-data.json.
package cms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class CmsServer {

	static final Path SEED = Paths.get("stubs/cms-data.json");
	static final Path WWW = Paths.get("stubs/www").toAbsolutePath().normalize();
	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	static HttpServer server;
	static JSONObject db; // the seed plus everything stored since
	static Map<String, byte[]> files = new HashMap<String, byte[]>(); // uploaded files by path
	static byte[] placeholder;

	record Reply(int status, String type, byte[] body) {
	}

	record Part(String name, String file, byte[] data) {
	}

	/** Starts the server on 127.0.0.1:80 once; later calls do nothing. */
	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		reset();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", CmsServer::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "cms");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	/** Puts the data back to the seed and forgets the uploads. */
	public static synchronized void reset() {
		try {
			db = new JSONObject(new String(Files.readAllBytes(SEED), UTF_8));
			placeholder = Files.readAllBytes(WWW.resolve("placeholder.png"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		files.clear();
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("CMS server on http://127.0.0.1:80/");
		Thread.currentThread().join();
	}

	static void handle(HttpExchange ex) throws IOException {
		Reply r;
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			List<Part> parts = type != null && type.startsWith("multipart/form-data") ? multipart(body, type) : null;
			if (parts != null)
				for (Part p : parts)
					if (p.file() == null)
						q.put(p.name(), new String(p.data(), UTF_8));
			synchronized (CmsServer.class) {
				r = route(path, q, parts);
			}
		} catch (Exception e) {
			e.printStackTrace();
			r = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
		}
		ex.getResponseHeaders().set("Content-Type", r.type());
		ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(r.body());
		}
	}

	static Reply route(String path, Map<String, String> q, List<Part> parts) throws Exception {
		if (path.endsWith(".do")) {
			String[] s = path.split("/");
			String tail = s.length > 2 ? s[s.length - 2] + "/" + s[s.length - 1] : path;
			Object a = api(tail.substring(0, tail.length() - 3), q, parts);
			return a instanceof Reply ? (Reply) a : new Reply(200, "application/json; charset=utf-8", a.toString().getBytes(UTF_8));
		}
		for (JSONObject a : list("articles"))
			if (path.equals(a.optString("listUrl")))
				return page(200, a.getString("title"), "<p>" + esc(a.optString("source")) + " " + esc(a.optString("pubDate"))
						+ "</p><p>" + esc(a.optString("content")).replace("\n", "</p><p>") + "</p>");
		for (JSONObject v : list("votes"))
			if (path.equals(v.optString("listUrl")))
				return votePage(v);
		if (path.startsWith("/epaper/daily/")) {
			StringBuilder b = new StringBuilder("<ul>");
			List<String> ids = new ArrayList<String>();
			for (JSONObject c : list(db.getJSONObject("channels").getJSONArray("34")))
				ids.add(c.optString("id"));
			for (JSONObject a : articles(a -> ids.contains(a.optString("channelId"))))
				b.append("<li><a href=\"").append(esc(a.optString("listUrl"))).append("\">").append(esc(a.optString("title")))
						.append("</a> ").append(esc(a.optString("pubDate"))).append("</li>");
			return page(200, "电子报", b.append("</ul>").toString());
		}
		if (path.startsWith("/wz/wap")) {
			StringBuilder b = new StringBuilder("<ul>");
			List<JSONObject> cs = list("contributions");
			for (int i = cs.size() - 1; i >= 0; i--)
				b.append("<li><b>").append(esc(cs.get(i).optString("title"))).append("</b> ").append(esc(cs.get(i).optString("pubDate")))
						.append("<br>").append(esc(cs.get(i).optString("content"))).append("</li>");
			return page(200, "问政", b.append("</ul>").toString());
		}
		String type = URLConnection.guessContentTypeFromName(path);
		if (files.containsKey(path))
			return new Reply(200, type == null ? "application/octet-stream" : type, files.get(path));
		Path f = WWW.resolve(path.substring(1)).normalize();
		if (f.startsWith(WWW) && Files.isRegularFile(f))
			return new Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
		if (path.matches("(?i).*\\.(png|jpe?g|gif|bmp|webp)"))
			return new Reply(200, "image/png", placeholder);
		return page(404, "未找到", esc(path));
	}

	static Object api(String action, Map<String, String> q, List<Part> parts) throws Exception {
		String uid = q.getOrDefault("uid", "");
		switch (action) {
		case "mobileChannelApi/loadMobileChannelList": {
			JSONArray c = db.getJSONObject("channels").optJSONArray(q.getOrDefault("mobileChannelId", ""));
			return c == null ? fail("栏目不存在") : paged(list(c), q);
		}
		case "advApi/startPic":
			return ok("").put("startPicUrl", db.getString("startPicUrl"));
		case "slideMobileApi/loadSlideList":
			return paged(articles(a -> a.optString("channelId").equals(q.get("mobileChannelId")) && a.optBoolean("slide")), q);
		case "contentMobileApi/loadContentList":
			return paged(articles(a -> a.optString("channelId").equals(q.get("mobileChannelId"))), q);
		case "searchMobileApi/loadSearchContentList": {
			String[] words = twice(q, "key").trim().toLowerCase().split("\\s+");
			return paged(articles(a -> {
				String text = (a.optString("title") + " " + a.optString("content")).toLowerCase();
				for (String w : words)
					if (!text.contains(w))
						return false;
				return !words[0].isEmpty();
			}), q);
		}
		case "contentMobileApi/collect": {
			JSONObject a = find("articles", "id", q.get("contentId"));
			if (a == null)
				return fail("内容不存在");
			return ok("1".equals(q.get("isCollect")) ? "收藏成功" : "已取消收藏").put("contentId", a.get("id"));
		}
		case "invitationMobileApi/getInvitationList": {
			List<JSONObject> hot = new ArrayList<JSONObject>();
			for (JSONObject a : articles(a -> true))
				if (a.optInt("invitationCount") > 0)
					hot.add(a);
			hot.sort(Comparator.comparingInt((JSONObject a) -> -a.optInt("invitationCount")));
			return paged(hot, q);
		}
		case "invitationMobileApi/loadInvitationList": {
			JSONObject a = find("articles", "id", q.get("contentsMobileId"));
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (JSONObject c : comments(q.getOrDefault("contentsMobileId", "")))
				items.add(copy(c).put("title", a.optString("title")).put("listUrl", a.optString("listUrl")));
			return paged(items, q);
		}
		case "myInvitationMobileApi/saveInvitation": {
			JSONObject a = find("articles", "id", q.get("contentsMobileId"));
			if (a == null)
				return fail("内容不存在");
			add("comments", new JSONObject().put("id", nextId("comments", "id")).put("contentId", a.get("id"))
					.put("userId", q.getOrDefault("userId", "")).put("content", twice(q, "content")).put("pubDate", now()));
			return ok("评论成功").put("invitationCount", comments(a.optString("id")).size());
		}
		case "loginMobileApi/login": {
			JSONObject u = find("users", "username", q.get("username"));
			if (u == null)
				return fail("用户不存在");
			if (!u.optString("password").equals(q.get("password")))
				return fail("密码错误");
			return user(u, "登录成功");
		}
		case "registerMobileApi/register": {
			String name = q.getOrDefault("username", "");
			if (name.isEmpty() || q.getOrDefault("password", "").isEmpty())
				return fail("用户名和密码不能为空");
			if (find("users", "username", name) != null)
				return fail("用户名已存在");
			int id = nextId("users", "userId");
			JSONObject u = new JSONObject().put("userId", id).put("username", name).put("password", q.get("password"))
					.put("email", q.getOrDefault("email", "")).put("loginType", q.getOrDefault("logintype", "")).put("userName", "")
					.put("faceImg", "").put("cardPath", "/upload/card/" + id + ".png");
			add("users", u);
			return user(u, "注册成功");
		}
		case "editMobileApi/updateEdit": {
			JSONObject u = find("users", "userId", q.get("userId"));
			if (u == null)
				return fail("用户不存在");
			if (parts == null) {
				u.put("userName", twice(q, "userName"));
				return user(u, "更新成功");
			}
			List<String> saved = store(parts, "/upload/face/" + u.optString("userId") + "_");
			if (saved.isEmpty())
				return fail("上传失败");
			u.put("faceImg", saved.get(0));
			return ok("上传成功").put("faceImg", saved.get(0));
		}
		case "voteMobileApi/loadVoteList": {
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (JSONObject v : list("votes"))
				items.add(copy(v, "options"));
			return paged(items, q);
		}
		case "voteMobileApi/vote": {
			JSONObject v = find("votes", "id", q.get("id"));
			if (v == null)
				return page(404, "投票不存在", "");
			JSONObject o = q.containsKey("optionId") ? find(list(v.getJSONArray("options")), "id", q.get("optionId")) : null;
			if (o != null)
				o.put("count", o.optInt("count") + 1);
			int total = 0;
			for (JSONObject p : list(v.getJSONArray("options")))
				total += p.optInt("count");
			StringBuilder b = new StringBuilder(o != null ? "<p>投票成功：" + esc(o.optString("title")) + "</p><ul>" : "<ul>");
			for (JSONObject p : list(v.getJSONArray("options")))
				b.append("<li>").append(esc(p.optString("title"))).append("：").append(p.optInt("count")).append("票（")
						.append(total == 0 ? 0 : p.optInt("count") * 100 / total).append("%）</li>");
			return page(200, v.getString("title"), b.append("</ul><p>共").append(total).append("票</p>").toString());
		}
		case "simpleSpecialApi/loadSimpleSpecialList": {
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (JSONObject s : list("specials"))
				items.add(copy(s, "articles"));
			return paged(items, q);
		}
		case "simpleSpecialApi/loadSimpleSpecialContent": {
			JSONObject s = find("specials", "id", q.get("simpleSpecialId"));
			if (s == null)
				return fail("专题不存在");
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (int i = 0; i < s.getJSONArray("articles").length(); i++)
				items.add(item(find("articles", "id", s.getJSONArray("articles").optString(i))));
			return paged(items, q).put("topImage", s.optString("topImage"));
		}
		case "lotteryApi/lotteryList": {
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (JSONObject l : list("lotteries"))
				if (l.optString("lotteryType").equals(q.get("lotteryType")))
					items.add(copy(l, "pool"));
			return paged(items, q);
		}
		case "lotteryApi/getMyPrize": {
			if (find("users", "userId", uid) == null) // the app's code for a login that no longer holds
				return new JSONObject().put("resultCode", "4001").put("resultMsg", "用户授权过期，请重新登录");
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (JSONObject p : list("prizes"))
				if (p.optString("uid").equals(uid))
					items.add(0, p);
			return paged(items, q);
		}
		case "lotteryApi/dazhuanpan":
		case "lotteryApi/zajindan": {
			JSONObject l = find("lotteries", "id", q.get("id"));
			if (l == null || l.optInt("lotteryType") != (action.endsWith("dazhuanpan") ? 1 : 3))
				return page(404, "活动不存在", "");
			StringBuilder b = new StringBuilder("<p>活动时间：").append(day(l, "statdate")).append(" 至 ").append(day(l, "enddate")).append("</p><ul>");
			for (JSONObject p : list(l.getJSONArray("pool")))
				b.append("<li>").append(esc(p.optString("prize"))).append("</li>");
			String why = closed(l, uid);
			b.append("</ul><p>").append(why != null ? why : "<a href=\"/cms/front/lotteryApi/draw.do?uid=" + esc(uid) + "&amp;id="
					+ l.get("id") + "\">" + (l.optInt("lotteryType") == 1 ? "转动大转盘" : "砸金蛋") + "</a>").append("</p>");
			return page(200, l.getString("title"), b.toString());
		}
		case "lotteryApi/draw": {
			JSONObject l = find("lotteries", "id", q.get("id"));
			if (l == null)
				return page(404, "活动不存在", "");
			String why = closed(l, uid);
			if (why != null)
				return page(200, l.getString("title"), "<p>" + why + "</p>");
			int drawn = 0;
			for (JSONObject p : list("prizes"))
				if (p.optString("lotteryId").equals(l.optString("id")))
					drawn++;
			List<JSONObject> pool = list(l.getJSONArray("pool"));
			JSONObject p = pool.get(drawn % pool.size());
			int id = nextId("prizes", "id");
			String sn = String.format("%s-%06d", l.get("id"), id);
			add("prizes", new JSONObject().put("id", id).put("uid", find("users", "userId", uid).get("userId")).put("lotteryId", l.get("id"))
					.put("title", l.getString("title") + "：" + p.optString("prize")).put("prize", p.optString("prize")).put("sn", sn)
					.put("time", new JSONObject().put("time", Instant.now().toEpochMilli())).put("picurl", p.optString("picurl"))
					.put("sendstutas", "0").put("txt", p.optString("txt")));
			return page(200, l.getString("title"), "<p>恭喜您获得：" + esc(p.optString("prize")) + "</p><p>中奖编号：" + sn + "</p>");
		}
		case "mobileMessageApi/messageList": {
			List<JSONObject> items = list("messages");
			items.sort(Comparator.comparing((JSONObject m) -> m.optString("pubDate")).reversed());
			return paged(items, q);
		}
		case "contributeApi/getContributeCat":
			return paged(list("categories"), q);
		case "contributeApi/saveContribute": {
			if (find("users", "userId", q.get("userId")) == null)
				return fail("用户不存在");
			if (find("categories", "id", q.get("contentCatId")) == null)
				return fail("爆料类型不存在");
			int id = nextId("contributions", "id");
			List<String> pics = parts == null ? new ArrayList<String>() : store(parts, "/upload/contribute/" + id + "_");
			add("contributions", new JSONObject().put("id", id).put("userId", q.get("userId")).put("contentCatId", q.get("contentCatId"))
					.put("title", q.getOrDefault("title", "")).put("content", q.getOrDefault("content", ""))
					.put("pictures", new JSONArray(pics)).put("pubDate", now()));
			return ok("爆料成功").put("id", id);
		}
		case "feedBackMobileApi/loadFeedBack":
			add("feedbacks", new JSONObject().put("id", nextId("feedbacks", "id")).put("userId", q.getOrDefault("userId", ""))
					.put("email", twice(q, "email")).put("content", twice(q, "content")).put("pubDate", now()));
			return ok("反馈成功");
		default:
			return fail("接口不存在：" + action);
		}
	}

	// ---- data helpers

	static List<JSONObject> list(String name) throws JSONException {
		if (!db.has(name))
			db.put(name, new JSONArray());
		return list(db.getJSONArray(name));
	}

	static List<JSONObject> list(JSONArray a) throws JSONException {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; i < a.length(); i++)
			l.add(a.getJSONObject(i));
		return l;
	}

	static JSONObject find(String name, String key, String value) throws JSONException {
		return find(list(name), key, value);
	}

	static JSONObject find(List<JSONObject> l, String key, String value) {
		for (JSONObject o : l)
			if (o.optString(key).equals(value))
				return o;
		return null;
	}

	static void add(String name, JSONObject o) throws JSONException {
		list(name);
		db.getJSONArray(name).put(o);
	}

	static int nextId(String name, String key) throws JSONException {
		int max = 0;
		for (JSONObject o : list(name))
			max = Math.max(max, o.optInt(key));
		return max + 1;
	}

	static JSONObject copy(JSONObject o, String... drop) throws JSONException {
		JSONObject c = new JSONObject(o.toString());
		for (String d : drop)
			c.remove(d);
		return c;
	}

	/** An article as the lists send it: with its live comment count. */
	static JSONObject item(JSONObject a) throws JSONException {
		return copy(a, "slide").put("invitationCount", comments(a.optString("id")).size());
	}

	/** Articles that match, newest first. */
	static List<JSONObject> articles(Predicate<JSONObject> p) throws JSONException {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject a : list("articles"))
			if (p.test(a))
				l.add(item(a));
		l.sort(Comparator.comparing((JSONObject a) -> a.optString("pubDate")).thenComparingInt(a -> a.optInt("id")).reversed());
		return l;
	}

	/** Comments of one content, newest first. */
	static List<JSONObject> comments(String contentId) throws JSONException {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject c : list("comments"))
			if (c.optString("contentId").equals(contentId))
				l.add(c);
		l.sort(Comparator.comparing((JSONObject c) -> c.optString("pubDate")).thenComparingInt(c -> c.optInt("id")).reversed());
		return l;
	}

	static JSONObject user(JSONObject u, String msg) throws JSONException {
		return ok(msg).put("userId", u.get("userId")).put("userName", u.optString("userName")).put("faceImg", u.optString("faceImg"))
				.put("cardPath", u.optString("cardPath"));
	}

	/** Why the lottery takes no draw for this user now, or null when it does. */
	static String closed(JSONObject l, String uid) throws JSONException {
		long now = Instant.now().toEpochMilli();
		if (find("users", "userId", uid) == null)
			return "请先登录后再参加抽奖";
		if (now < l.getJSONObject("statdate").getLong("time"))
			return "活动未开始";
		if (now > l.getJSONObject("enddate").getLong("time"))
			return "活动已结束";
		return l.getJSONArray("pool").length() == 0 ? "奖品已抽完" : null;
	}

	/** Keeps the file parts under prefix + n + their extension; returns their paths. */
	static List<String> store(List<Part> parts, String prefix) {
		List<String> saved = new ArrayList<String>();
		for (Part p : parts)
			if (p.file() != null && p.data().length > 0) {
				int dot = p.file().lastIndexOf('.');
				String path = prefix + (files.size() + 1) + (dot < 0 ? ".png" : p.file().substring(dot));
				files.put(path, p.data());
				saved.add(path);
			}
		return saved;
	}

	// ---- protocol helpers

	static JSONObject ok(String msg) throws JSONException {
		return new JSONObject().put("resultCode", "1").put("resultMsg", msg);
	}

	static JSONObject fail(String msg) throws JSONException {
		return new JSONObject().put("resultCode", "0").put("resultMsg", msg);
	}

	/** One page of the list: pageNo below 1 counts as 1; without pageSize the whole list is one page. */
	static JSONObject paged(List<JSONObject> all, Map<String, String> q) throws JSONException {
		int size = num(q.get("pageSize"), 0), no = Math.max(1, num(q.get("pageNo"), 1));
		if (size < 1)
			size = Math.max(1, all.size());
		JSONArray items = new JSONArray();
		for (long i = (long) (no - 1) * size; i < Math.min(all.size(), (long) no * size); i++)
			items.put(all.get((int) i));
		return ok("").put("pageNo", no).put("pageSize", size).put("pageCount", (all.size() + size - 1) / size).put("items", items);
	}

	static int num(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	static Map<String, String> query(String raw) {
		Map<String, String> m = new HashMap<String, String>();
		if (raw != null)
			for (String kv : raw.split("&")) {
				int e = kv.indexOf('=');
				if (e > 0)
					m.put(URLDecoder.decode(kv.substring(0, e), UTF_8), URLDecoder.decode(kv.substring(e + 1), UTF_8));
			}
		return m;
	}

	/** Values the app encodes twice (URLEncoder, then Uri.encode): the query decode undid the second. */
	static String twice(Map<String, String> q, String name) {
		return URLDecoder.decode(q.getOrDefault(name, ""), UTF_8);
	}

	static List<Part> multipart(byte[] body, String type) {
		String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
		String s = new String(body, ISO_8859_1);
		List<Part> parts = new ArrayList<Part>();
		for (int i = s.indexOf(boundary); i >= 0 && !s.startsWith("--", i + boundary.length());) {
			int head = i + boundary.length() + 2, data = s.indexOf("\r\n\r\n", head), next = s.indexOf("\r\n" + boundary, head);
			if (data < 0 || next < 0)
				break;
			String h = new String(body, head, data - head, UTF_8);
			byte[] d = new byte[next - data - 4];
			System.arraycopy(body, data + 4, d, 0, d.length);
			parts.add(new Part(attr(h, "name"), attr(h, "filename"), d));
			i = next + 2;
		}
		return parts;
	}

	static String attr(String head, String key) {
		Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	static String now() {
		return LocalDateTime.now().format(DATE);
	}

	static String day(JSONObject o, String key) throws JSONException {
		return Instant.ofEpochMilli(o.getJSONObject(key).getLong("time")).atZone(ZoneId.systemDefault()).toLocalDate().toString();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static Reply page(int status, String title, String body) {
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
				+ "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
		return new Reply(status, "text/html; charset=utf-8", html.getBytes(UTF_8));
	}

	static Reply votePage(JSONObject v) throws JSONException {
		StringBuilder b = new StringBuilder("<p>").append(esc(v.optString("content")))
				.append("</p><form action=\"/cms/front/voteMobileApi/vote.do\" method=\"get\"><input type=\"hidden\" name=\"id\" value=\"")
				.append(v.get("id")).append("\">");
		for (JSONObject o : list(v.getJSONArray("options")))
			b.append("<p><label><input type=\"radio\" name=\"optionId\" value=\"").append(o.get("id")).append("\"> ")
					.append(esc(o.optString("title"))).append("</label></p>");
		b.append("<p><button type=\"submit\">投票</button> <a href=\"/cms/front/voteMobileApi/vote.do?id=").append(v.get("id"))
				.append("\">查看结果</a></p></form>");
		return page(200, v.getString("title"), b.toString());
	}
}
