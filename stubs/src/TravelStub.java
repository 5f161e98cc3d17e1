/*
 * Stand-in for the network between the phone app and its servers: an HTTP proxy on 127.0.0.1 that
 * answers by itself. data.flurry.com goes to AnalyticsReceiver (stand-in for the analytics
 * receiver), every other host to TravelServer (replacement for the app's travel server).
 *
 * Start (from the project root; plain Java 17, no other dependency):
 *   javac -d target/stub stubs/src/*.java && java -cp target/stub TravelStub 8089 [newest-version]
 * Optional settings: -Dstub.version=1.0.0 (newest version in the JADs; also the 2nd argument),
 *   -Dstub.dir=target/stub (key store, trust store, logs), -Dstub.data=stubs/data,
 *   -Dstub.feedback=target/stub/feedback.log.
 * The emulator's JVM then runs with
 *   -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8089 -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=8089
 *   -Djavax.net.ssl.trustStore=target/stub/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
 * Proxy-form requests (GET http://host/path) are answered by host and path; a CONNECT is accepted and
 * its TLS ended here, with a key pair that keytool makes on the first start.
 */
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import javax.net.ssl.*;

public final class TravelStub {
	static final String PASS = "changeit";
	private static TravelServer travel;
	private static AnalyticsReceiver analytics;
	private static SSLSocketFactory tls;

	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		String version = args.length > 1 ? args[1] : System.getProperty("stub.version", "1.0.0");
		Path dir = Files.createDirectories(Paths.get(System.getProperty("stub.dir", "target/stub")));
		Path feedback = Paths.get(System.getProperty("stub.feedback", dir.resolve("feedback.log").toString()));
		travel = new TravelServer(Paths.get(System.getProperty("stub.data", "stubs/data")), feedback, version);
		analytics = new AnalyticsReceiver(dir.resolve("analytics.log"));
		tls = tls(dir);
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		System.out.println("travel stub on 127.0.0.1:" + port + ", newest app version " + version + "\n  emulator JVM: -Dhttp.proxyHost=127.0.0.1"
				+ " -Dhttp.proxyPort=" + port + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + port + " -Djavax.net.ssl.trustStore="
				+ dir.resolve("truststore.p12").toAbsolutePath() + " -Djavax.net.ssl.trustStorePassword=" + PASS
				+ "\n  certificate for curl --cacert: " + dir.resolve("stub-cert.pem") + "\n  feedback log: " + feedback);
		while (true) {
			Socket s = server.accept();
			Thread t = new Thread(() -> serve(s));
			t.setDaemon(true);
			t.start();
		}
	}

	/** The key pair (for data.flurry.com and the travel hosts) and its trust store, made with keytool when absent. */
	private static SSLSocketFactory tls(Path dir) throws Exception {
		Path ks = dir.resolve("stub-keystore.p12"), ts = dir.resolve("truststore.p12"), pem = dir.resolve("stub-cert.pem");
		String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
		if (!Files.exists(ks)) {
			Files.deleteIfExists(ts);
			run(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=travel stub",
					"-ext", "SAN=dns:data.flurry.com,dns:travelsearch.example,dns:*.travelsearch.example,dns:localhost,ip:127.0.0.1",
					"-storetype", "PKCS12", "-keystore", ks.toString(), "-storepass", PASS);
		}
		if (!Files.exists(ts) || !Files.exists(pem)) {
			Files.deleteIfExists(ts);
			run(keytool, "-exportcert", "-rfc", "-alias", "stub", "-keystore", ks.toString(), "-storepass", PASS, "-file", pem.toString());
			run(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", pem.toString(), "-storetype", "PKCS12",
					"-keystore", ts.toString(), "-storepass", PASS);
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(ks)) { store.load(in, PASS.toCharArray()); }
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, PASS.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx.getSocketFactory();
	}

	private static void run(String... cmd) throws Exception {
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
	}

	private static void serve(Socket s) {
		try (s) {
			s.setSoTimeout(30000);
			Req r = Req.read(new BufferedInputStream(s.getInputStream()));
			if (r == null) return;
			if (!r.method.equals("CONNECT")) { answer(r, s.getOutputStream()); return; }
			s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			// Only one request is read per connection, plain or tunnelled, and every reply says
			// Connection: close, whereas a real HTTP/1.1 server or proxy can keep the connection
			// open for further requests.
			SSLSocket t = (SSLSocket) tls.createSocket(s, null, true);
			t.setUseClientMode(false);
			Req inner = Req.read(new BufferedInputStream(t.getInputStream()));
			if (inner == null) return;
			inner.scheme = "https";
			if (inner.host.isEmpty()) inner.host = r.path.replaceFirst(":\\d+$", "");
			answer(inner, t.getOutputStream());
			t.close();
		} catch (Exception e) {
			System.out.println("  connection failed: " + e);
		}
	}

	private static void answer(Req r, OutputStream out) throws IOException {
		Resp resp;
		try {
			resp = r.host.endsWith("flurry.com") ? analytics.handle(r) : travel.handle(r);
		} catch (Exception e) {  // never a 5xx: the app would stall on it
			e.printStackTrace();
			resp = Resp.status(404, "cannot answer this request\n");
		}
		StringBuilder h = new StringBuilder("HTTP/1.1 " + resp.code + (resp.code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: "
				+ resp.type + "\r\nContent-Length: " + resp.body.length + "\r\nConnection: close\r\n");
		for (String c : resp.cookies) h.append("Set-Cookie: ").append(c).append("\r\n");
		out.write(h.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
		if (!r.method.equals("HEAD")) out.write(resp.body);
		out.flush();
		System.out.println(r.method + " " + r.url() + " -> " + resp.code + ", " + resp.body.length + " bytes");
	}
}

/** One HTTP request: origin form, absolute (proxy) form or CONNECT. */
final class Req {
	String method, host = "", path = "/", query = "", scheme = "http";
	final Map<String, String> headers = new HashMap<>(), params = new LinkedHashMap<>();
	byte[] body = new byte[0];

	String p(String k, String def) { return params.getOrDefault(k, def); }
	String url() { return scheme + "://" + host + path + (query.isEmpty() ? "" : "?" + query); }

	private static String line(InputStream in) throws IOException {
		StringBuilder b = new StringBuilder();
		int c;
		while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.append((char) c);
		return c == -1 && b.length() == 0 ? null : b.toString();
	}

	static Req read(InputStream in) throws IOException {
		String[] first = Objects.requireNonNullElse(line(in), "").split(" ");
		if (first.length < 2) return null;
		Req r = new Req();
		r.method = first[0].toUpperCase();
		for (String l = line(in); l != null && !l.isEmpty(); l = line(in))
			if (l.indexOf(':') > 0) r.headers.merge(l.substring(0, l.indexOf(':')).trim().toLowerCase(), l.substring(l.indexOf(':') + 1).trim(), (a, b) -> a + ", " + b);
		String target = first[1];
		if (r.method.equals("CONNECT")) { r.path = target; return r; }
		if (target.matches("(?i)https?://.*")) {
			r.scheme = target.substring(0, target.indexOf(':')).toLowerCase();
			String rest = target.substring(r.scheme.length() + 3);
			int cut = rest.replaceAll("[/?#]", "/").indexOf('/');
			r.host = cut < 0 ? rest : rest.substring(0, cut);
			target = cut < 0 ? "/" : rest.substring(cut);
			int q = r.host.indexOf("basicmode=");  // the car search URL has its query right after the host name
			if (q > 0) { target = "/s/apisearch?" + r.host.substring(q) + target.replaceFirst("^/$", ""); r.host = r.host.substring(0, q); }
		} else r.host = r.headers.getOrDefault("host", "");
		r.host = r.host.replaceFirst(":\\d+$", "").toLowerCase();
		int q = target.indexOf('?');
		r.path = q < 0 ? target : target.substring(0, q);
		r.query = q < 0 ? "" : target.substring(q + 1);
		// Only a Content-Length body is read; a chunked request body, which a real HTTP/1.1 server
		// accepts, is left unread here and the body stays empty.
		if (r.headers.containsKey("content-length")) r.body = in.readNBytes(Integer.parseInt(r.headers.get("content-length").trim()));
		parse(r.query, r.params);
		return r;
	}

	/** Form decoding that keeps what it cannot decode as it is. */
	static void parse(String s, Map<String, String> into) {
		for (String kv : s.split("&")) {
			int e = kv.indexOf('=');
			if (!kv.isEmpty()) into.putIfAbsent(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
		}
	}

	static String dec(String s) {
		try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (RuntimeException e) { return s; }
	}
}

/** One reply (always 200 or 404). */
final class Resp {
	int code = 200; String type = "text/plain; charset=utf-8"; byte[] body;
	final List<String> cookies = new ArrayList<>();

	Resp(String text) { body = text.getBytes(StandardCharsets.UTF_8); }
	Resp(String type, byte[] body) { this.type = type; this.body = body; }
	static Resp status(int code, String text) { Resp r = new Resp(text); r.code = code; return r; }
}
