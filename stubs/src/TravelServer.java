/*
 * Replacement for the app's travel server (www.travelsearch.example, its country and staging hosts,
 * beta.travelsearch.example for the JADs). It answers every request of the app (R1-R20 in the gap
 * map g6) in the plain-text formats the app's parsers read, computed from the request and the data
 * set in stubs/data. The images are drawn by Pictures.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

final class TravelServer {
	/** One result of a search: its lines in the poll reply and what it is sorted by. */
	static final class Item {
		String id; double price; long minutes; int rank, reveal; Option out, ret;
		final List<String> lines = new ArrayList<>();
		final Map<String, String> airlines = new TreeMap<>(), airports = new TreeMap<>(), hubs = new TreeMap<>();
	}
	static final class Search {
		String id, cabin; char kind; int polls; Airport centre;
		final List<Item> items = new ArrayList<>(); final long created = System.currentTimeMillis();
	}

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"), ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx");
	static final int[] BANKS = {370, 435, 505, 600, 700, 780, 870, 960, 1030, 1110, 1185, 1290};
	static final Map<String, Double> RATES = Map.of("USD", 1.0, "EUR", 0.92, "GBP", 0.79, "INR", 83.0);
	static final String CABINS = "epbf";
	static final String[] CABIN_NAMES = {"Economy", "Premium Economy", "Business", "First"}, STREETS = {"Main Street",
			"Harbour Road", "Park Avenue", "Market Street", "Station Road", "King Street"}, DISTRICTS = {"Downtown",
			"Old Town", "Waterfront", "Central", "Midtown", "University"};
	static final double[] CABIN_FACTORS = {1, 1.7, 3.4, 5};

	final List<Airport> airports = new ArrayList<>();
	final Map<String, Airport> byCode = new HashMap<>();
	final List<Airline> airlines = new ArrayList<>();
	final List<String[]> brands, agencies = new ArrayList<>(), classes = new ArrayList<>();
	final Map<String, Search> searches = new ConcurrentHashMap<>();
	final Path feedback; final String version;
	volatile String lastCurrency;
	int counter;

	TravelServer(Path data, Path feedback, String version) throws IOException {
		this.feedback = feedback; this.version = version;
		for (String[] f : rows(data.resolve("airports.txt"))) {
			Airport a = new Airport(f[0], f[1], f[2], f[3], f[4], f[5], d(f[6]), d(f[7]), ZoneId.of(f[8]), d(f[9]), d(f[10]), d(f[11]));
			airports.add(a); byCode.put(a.code, a);
		}
		for (String[] f : rows(data.resolve("airlines.txt"))) airlines.add(new Airline(f[0], f[1], f[2], f[3], f[4], f[5], List.of(f[6].split(",")), d(f[7])));
		brands = rows(data.resolve("hotels.txt"));
		for (String[] f : rows(data.resolve("cars.txt"))) (f[0].equals("A") ? agencies : classes).add(Arrays.copyOfRange(f, 1, f.length));
	}

	static List<String[]> rows(Path p) throws IOException {
		List<String[]> out = new ArrayList<>();
		for (String l : Files.readAllLines(p)) if (!l.isBlank() && !l.startsWith("#")) out.add(l.split("\\|", -1));
		return out;
	}

	static double d(String s) { return Double.parseDouble(s.trim()); }

	/** A stable, well-mixed hash of the parts: every answer can be computed again from its request. */
	static int h(Object... parts) {
		int x = Arrays.deepToString(parts).hashCode();
		x ^= x >>> 16; x *= 0x45d9f3b; x ^= x >>> 16; x *= 0x45d9f3b; x ^= x >>> 16;
		return x & 0x7fffffff;
	}

	static double km(Airport a, Airport b) {
		double p = Math.PI / 180, x = Math.sin((b.lat - a.lat) * p / 2), y = Math.sin((b.lon - a.lon) * p / 2);
		return 12742 * Math.asin(Math.sqrt(x * x + Math.cos(a.lat * p) * Math.cos(b.lat * p) * y * y));
	}

	Resp handle(Req r) throws Exception {
		String p = r.path, a = r.p("action", "").toLowerCase();
		if (r.url().contains("/carimg/")) return Pictures.car(r.url().substring(r.url().indexOf("/carimg/")));
		if (p.startsWith("/himg/")) return Pictures.hotel(p.substring(6).replace(".png", ""), r, this);
		if (r.method.equals("POST")) Req.parse(new String(r.body, StandardCharsets.UTF_8), r.params);
		switch (p) {
			case "/k/authajax": return register(r);
			case "/k/ident/apisession": return session(r);
			case "/k/cookie": return setMeta(r);
			case "/s/apisearch": return a.equals("doflights") ? startFlights(r) : a.equals("dohotels") ? startHotels(r)
					: a.equals("docars") ? startCars(r) : Resp.status(404, "unknown search action\n");
			case "/s/basic/flight": case "/s/basic/hotel": case "/s/basic/car": return poll(r);
			case "/s/flightdetails": return flightDetails(r);
			case "/h/hotel/details.vtl": return hotelDetails(r.p("hid", ""));
			case "/m/smarty": return smarty(r);
			case "/h/farealert": return fareList(r);
			case "/s/chart/": case "/s/chart": return fareChart(r);
			case "/trips/iphone/flightTracker": return tracker(r);
			case "/k/feedback": return feedback(r);
			case "/airlines/text": return airlineList();
			default:
		}
		return p.endsWith(".jad") ? jad(r) : Resp.status(404, "no such page: " + p + "\n");
	}

	// R1-R3 registration, session, currency

	Resp register(Req r) {
		String uuid = r.p("uuid", ""), hash = r.p("hash", "");
		System.out.println("  device " + uuid + (hex(sha256(uuid)).equalsIgnoreCase(hash) ? ": hash is the SHA-256 of the id" : ": hash not verified"));
		return new Resp("token=" + hex(sha256("token:" + uuid)).substring(0, 24) + "\n");
	}

	Resp session(Req r) {
		String sid = hex(sha256(r.p("token", "") + System.nanoTime())).substring(0, 20);
		Resp resp = new Resp("<ident><sid>" + sid + "</sid></ident>\n");
		resp.cookies.add("p1.med.sid=" + sid + "; Path=/");
		resp.cookies.add("cluster=" + (1 + h(sid) % 4) + "; Path=/");
		return resp;
	}

	/** R3: the currency of the prices from now on (flights send no setmeta, so it holds for them too). */
	Resp setMeta(Req r) {
		String cur = r.p("metavalue", "").toUpperCase();
		if (RATES.containsKey(cur)) lastCurrency = cur;
		return new Resp("cur=" + currency(r) + "\n");
	}

	/** The currency asked for (mc, cur), else the last setmeta, else the site's. */
	String currency(Req r) {
		String c = r.params.getOrDefault("mc", r.params.getOrDefault("cur", "")).toUpperCase();
		if (RATES.containsKey(c)) return c;
		if (lastCurrency != null) return lastCurrency;
		return r.host.contains(".fr.") || r.host.contains(".de.") ? "EUR" : r.host.contains(".uk.") ? "GBP" : r.host.contains(".in.") ? "INR" : "USD";
	}

	static boolean dayFirst(String host) { return host.matches(".*\\.(fr|uk|de|in)\\..*"); }

	/** yyyy-mm-dd, yyyymmdd or a/b/yyyy (a.b.yyyy): the site's order first, the other one when only it is a date from today on. */
	static LocalDate date(String s, boolean dayFirst, LocalDate def) {
		try {
			s = s.trim();
			if (s.matches("\\d{8}")) s = s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6);
			String[] f = s.split("[/.\\-]");
			if (f[0].length() == 4) return LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
			int a = Integer.parseInt(f[0]), b = Integer.parseInt(f[1]), y = Integer.parseInt(f[2]);
			LocalDate one = null, other = null, today = LocalDate.now();
			try { one = dayFirst ? LocalDate.of(y, b, a) : LocalDate.of(y, a, b); } catch (DateTimeException e) { }
			try { other = dayFirst ? LocalDate.of(y, a, b) : LocalDate.of(y, b, a); } catch (DateTimeException e) { }
			return one != null && (!one.isBefore(today) || other == null || other.isBefore(today)) ? one : other != null ? other : def;
		} catch (RuntimeException e) {
			return def;
		}
	}

	static String money(double usd, String cur) { return String.valueOf(Math.round(usd * RATES.get(cur))); }

	static int num(String s, int def, int min, int max) {
		try { return Math.max(min, Math.min(max, Integer.parseInt(s.trim()))); } catch (RuntimeException e) { return def; }
	}

	// places, R14 smarty

	Airport airport(String code) { return code == null ? null : byCode.get(code.trim().toUpperCase()); }

	/** Airports named by a smarty code (BOS/25588, BOS or the city id 25588), else by a city or airport name. */
	List<Airport> places(String code, String name) {
		List<Airport> out = new ArrayList<>();
		String[] f = (code == null ? "" : code.trim()).split("/");
		if (airport(f[0]) != null) return List.of(airport(f[0]));
		for (Airport x : airports) if (x.cityId.equals(f[f.length - 1])) out.add(x);
		String n = name == null ? "" : name.trim().toLowerCase();
		if (out.isEmpty() && !n.isEmpty()) for (Airport x : airports)
			if (n.startsWith(x.label().toLowerCase()) || n.startsWith(x.city.toLowerCase()) || n.contains(x.name.toLowerCase())) out.add(x);
		return out;
	}

	/** "City, Region - Airport [IATA/cityid]": the exact code first, then city or code prefixes, then any part of the name. */
	Resp smarty(Req r) {
		String w = r.p("where", "").trim().toLowerCase();
		Set<Airport> hits = new LinkedHashSet<>();
		for (int pass = 0; pass < 3 && !w.isEmpty(); pass++) for (Airport a : airports) {
			String c = a.code.toLowerCase();
			if (pass == 0 ? c.equals(w) : pass == 1 ? c.startsWith(w) || a.city.toLowerCase().startsWith(w) : w.length() > 2 && a.label().toLowerCase().contains(w)) hits.add(a);
		}
		StringBuilder b = new StringBuilder();
		hits.stream().limit(10).forEach(a -> b.append(a.label()).append(" [").append(a.code).append('/').append(a.cityId).append("]\n"));
		return new Resp(b.toString());
	}

	// flights: schedule and fares

	Airline airline(String code) { return airlines.stream().filter(a -> a.code.equals(code)).findFirst().orElse(null); }

	boolean operates(Airline al, Airport a, Airport b) {
		double k = km(a, b);
		return !a.cityId.equals(b.cityId) && (al.hubs.contains(a.code) || al.hubs.contains(b.code)) && k > 250 && k < 15500
				&& (al.areas.equals("*") || al.areas.contains(a.area) && al.areas.contains(b.area));
	}

	Seg seg(Airline al, Airport a, Airport b, LocalDate day, int minute, int num) {
		double k = km(a, b);
		ZonedDateTime dep = ZonedDateTime.of(day, LocalTime.of(minute / 60, minute % 60), a.zone);
		String[] fleet = k < 1200 ? new String[] {"Embraer 175", "Airbus A319", "Boeing 737-700"} : k < 5000
				? new String[] {"Boeing 737-800", "Airbus A320", "Airbus A321"} : new String[] {"Boeing 777-200", "Airbus A330-300", "Boeing 787-9"};
		return new Seg(al, a, b, num, dep, dep.plusMinutes(5 * Math.round((30 + k / 820 * 60) / 5)).withZoneSameInstant(b.zone),
				1 + h(al.code, num, day) % 9, fleet[num % 3]);
	}

	/** The airline's flights from a to b that day: 2 to 4 at fixed banks, numbered from the route. */
	List<Seg> segs(Airline al, Airport a, Airport b, LocalDate day) {
		List<Seg> out = new ArrayList<>();
		int hh = h(al.code, a.code, b.code), n = 2 + hh % 3;
		if (operates(al, a, b)) for (int i = 0; i < n; i++) out.add(seg(al, a, b, day, BANKS[(hh / 7 + i * (12 / n)) % 12], 100 + hh % 900 * 10 + i));
		out.sort(Comparator.comparing(Seg::dep));
		return out;
	}

	/** Per-person fare (USD): distance, airline, peak hours; a connection is cheaper; booking late, Fridays and Sundays dearer. */
	static double fare(List<Seg> segs, String cabin) {
		double sum = 0;
		for (Seg s : segs) sum += (30 + 0.06 * km(s.from, s.to)) * s.al.factor * (0.9 + h(s.num, s.dep.toLocalDate()) % 30 / 100.0)
				* (s.dep.getHour() % 10 >= 7 && s.dep.getHour() % 10 <= 9 ? 1.1 : 1.0);
		LocalDate day = segs.get(0).dep.toLocalDate();
		long ahead = ChronoUnit.DAYS.between(LocalDate.now(), day);
		int w = day.getDayOfWeek().getValue();
		return sum * (segs.size() > 1 ? 0.82 : 1) * CABIN_FACTORS[Math.max(0, CABINS.indexOf(cabin))]
				* (ahead <= 3 ? 1.8 : ahead <= 7 ? 1.5 : ahead <= 14 ? 1.25 : ahead <= 21 ? 1.1 : 1) * (w == 5 || w == 7 ? 1.15 : w == 2 || w == 3 ? 0.9 : 1);
	}

	/** Nonstop and one-stop itineraries (via the airline's hubs, 45 min to 5 h to connect) with seats for all travellers, cheapest first. */
	List<Option> options(List<Airport> from, List<Airport> to, LocalDate day, int travelers, String cabin, Airline only) {
		List<Option> out = new ArrayList<>();
		for (Airline al : airlines) if (only == null || only == al) for (Airport o : from) for (Airport d : to) {
			List<List<Seg>> found = new ArrayList<>();
			for (Seg s : segs(al, o, d, day)) found.add(List.of(s));
			for (String hc : al.hubs) {
				Airport hub = byCode.get(hc);
				if (hub.cityId.equals(o.cityId) || hub.cityId.equals(d.cityId) || km(o, hub) + km(hub, d) > 1.5 * km(o, d) + 500) continue;
				List<Seg> next = segs(al, hub, d, day);
				next.addAll(segs(al, hub, d, day.plusDays(1)));
				for (Seg s1 : segs(al, o, hub, day)) next.stream().filter(s2 -> ChronoUnit.MINUTES.between(s1.arr, s2.dep) >= 45
						&& ChronoUnit.MINUTES.between(s1.arr, s2.dep) <= 300).findFirst().ifPresent(s2 -> found.add(List.of(s1, s2)));
			}
			for (List<Seg> f : found) if (f.stream().allMatch(s -> s.seats >= travelers)) out.add(new Option(f, fare(f, cabin)));
		}
		out.sort(Comparator.comparingDouble(Option::fare));
		return out;
	}

	// R4-R6, R7-R8, R11-R12 searches

	synchronized String newId(char kind) { return kind + Integer.toString(++counter) + Integer.toString(h(System.nanoTime()) % 1296, 36); }

	/** The search id in the forms of both parsers (flights and cars read the tag, hotels the key=value line). */
	Resp started(Search s) {
		searches.values().removeIf(x -> x.created < s.created - 6 * 3600_000L);
		searches.put(s.id, s);
		for (Item i : s.items) i.reveal = h(i.id) % 3;
		System.out.println("  search " + s.id + ": " + s.items.size() + " results");
		return new Resp("<?xml version=\"1.0\"?>\n<search>\n <searchid>" + s.id + "</searchid>\n</search>\nsearchid=" + s.id + "\n");
	}

	Resp startFlights(Req r) {
		boolean df = dayFirst(r.host), oneway = r.p("oneway", "n").equals("y");
		List<Airport> from = places(r.params.get("origincode"), r.params.get("origin")), to = places(r.params.get("destcode"), r.params.get("destination"));
		LocalDate out = date(r.p("depart_date", ""), df, LocalDate.now().plusDays(1)), back = date(r.p("return_date", ""), df, out.plusDays(7));
		int travelers = num(r.p("travelers", "1"), 1, 1, 9);
		Search s = new Search();
		s.id = newId('F'); s.kind = 'F'; s.cabin = r.p("cabin", "e");
		Map<String, List<Option>> outs = new LinkedHashMap<>(), rets = new HashMap<>();
		for (Option o : options(from, to, out, travelers, s.cabin, null)) outs.computeIfAbsent(o.first().al.code, k -> new ArrayList<>()).add(o);
		if (!oneway) for (Option o : options(to, from, back, travelers, s.cabin, null)) rets.computeIfAbsent(o.first().al.code, k -> new ArrayList<>()).add(o);
		String cur = currency(r);
		outs.forEach((al, o) -> {  // per airline its 4 cheapest outbound with its 3 cheapest return flights (8 one-way)
			List<Option> rt = rets.getOrDefault(al, List.of());
			for (Option x : o.subList(0, Math.min(oneway ? 8 : 4, o.size())))
				if (oneway) s.items.add(trip(s, x, null, cur)); else for (Option y : rt.subList(0, Math.min(3, rt.size()))) s.items.add(trip(s, x, y, cur));
		});
		return started(s);
	}

	Item trip(Search s, Option out, Option ret, String cur) {
		Item it = new Item();
		it.id = s.id + "-" + (s.items.size() + 1);
		it.out = out; it.ret = ret;
		double usd = out.fare + (ret == null ? 0 : ret.fare);
		it.minutes = out.minutes() + (ret == null ? 0 : ret.minutes());
		List<String> lay = new ArrayList<>(), legs = new ArrayList<>(), l = it.lines;
		for (Option o : new Option[] {out, ret}) if (o != null) {
			it.airlines.put(o.first().al.code, o.first().al.name);
			it.airports.put(o.first().from.code, o.first().from.full());
			it.airports.put(o.last().to.code, o.last().to.full());
			for (Seg g : o.segs.subList(1, o.segs.size())) { it.hubs.put(g.from.code, g.from.full()); lay.add(g.from.code + " " + g.from.full()); }
			legs.addAll(List.of("leg", "airline " + o.first().al.code, "o " + o.first().from.code, "d " + o.last().to.code,
					"dt " + TIME.format(o.first().dep), "at " + TIME.format(o.last().arr)));
		}
		int so = out.segs.size() - 1, sr = ret == null ? so : ret.segs.size() - 1;  // one-way: its stops twice ("0,0" = nonstop)
		l.addAll(List.of("trip", "id " + it.id, "airline " + String.join(",", it.airlines.keySet()), "stops " + so + "," + sr, "duration " + it.minutes));
		if (!lay.isEmpty()) l.add("layovers " + String.join(", ", lay));
		l.addAll(legs);
		l.add("providers");
		int hh = h(it.id, usd);
		it.price = offer(l, out.first().al.name, usd, cur, out.first().al.phone, "/book/" + it.id + "/1");
		if (hh % 3 != 0) it.price = Math.min(it.price, offer(l, "FareHub", usd * (0.97 + hh % 9 / 100.0), cur, "800-555-0141", "/book/" + it.id + "/2"));
		if (hh % 2 == 0) it.price = Math.min(it.price, offer(l, "TripMart", usd * (0.95 + hh % 13 / 100.0), cur, "800-555-0177", "/book/" + it.id + "/3"));
		l.add("end providers");
		l.add("end trip");
		return it;
	}

	/** Adds one provider's offer; gives its price in the currency. */
	static long offer(List<String> l, String name, double usd, String cur, String phone, String url) {
		l.addAll(List.of("provider " + name, "price " + money(usd, cur), "phone " + phone, "url " + url));
		return Math.round(usd * RATES.get(cur));
	}

	/** R6: the segments of a trip; nothing before the first SEG and no value holds one of the parser's upper-case keys. */
	Resp flightDetails(Req r) {
		Search s = searches.get(r.p("searchid", ""));
		Item it = s == null ? null : s.items.stream().filter(i -> i.id.equals(r.p("resultid", ""))).findFirst().orElse(null);
		StringBuilder b = new StringBuilder();
		for (int leg = 0; it != null && leg < 2; leg++) {
			Option o = leg == 0 ? it.out : it.ret;
			if (o == null) continue;
			b.append("LEG ").append(leg).append('\n');
			for (int i = 0; i < o.segs.size(); i++) {
				Seg g = o.segs.get(i);
				long m = ChronoUnit.MINUTES.between(g.dep, g.arr);
				b.append("SEG\nAIRLINECODE ").append(g.al.code).append("\nFLIGHT ").append(g.num).append("\nDEPTIME ").append(TIME.format(g.dep))
						.append("\nORIGIN ").append(g.from.code).append("\nARRTIME ").append(TIME.format(g.arr)).append("\nDEST ").append(g.to.code)
						.append("\nCABIN ").append(CABIN_NAMES[Math.max(0, CABINS.indexOf(s.cabin))]).append("\nEQUIP ").append(g.equip)
						.append("\nDURATION ").append(m / 60).append("h ").append(m % 60).append("m\nFARECODE ").append("YBMHQK".charAt(h(g.num) % 6))
						.append(7 + h(g.num, 1) % 14).append("\nSEATSREMAIN ").append(g.seats).append('\n');
				if (!g.arr.toLocalDate().equals(g.dep.toLocalDate())) b.append("ALERT This flight arrives <b>the next day</b>\n");
				if (i + 1 < o.segs.size()) {
					long w = ChronoUnit.MINUTES.between(g.arr, o.segs.get(i + 1).dep);
					b.append("LAYOVER ").append(w / 60).append("h ").append(w % 60).append("m\nLAYOVERLOC ").append(g.to.full()).append(" (").append(g.to.code).append(")\n");
				}
			}
		}
		return new Resp(b.toString());
	}

	/** R5, R8, R12: the current full top list from the first result (c of them); everything is found by the third poll. */
	Resp poll(Req r) {
		Search s = searches.get(r.p("searchid", ""));
		if (s == null) return new Resp("error\nsearch " + r.p("searchid", "") + " has expired\n");  // shown as "Search Failed, Try Again Later."
		int k;
		synchronized (s) { k = s.polls++; }
		List<Item> shown = new ArrayList<>(s.items.stream().filter(i -> i.reveal <= k).toList());
		Comparator<Item> c = s.kind == 'H' ? Comparator.comparingInt(i -> -i.rank)  // hotels: the server's order is popularity
				: r.p("s", "price").equals("duration") ? Comparator.comparingLong(i -> i.minutes) : Comparator.comparingDouble(i -> i.price);
		shown.sort((r.p("d", "up").equals("down") ? c.reversed() : c).thenComparing(i -> i.id));
		int count = shown.size();
		StringBuilder b = new StringBuilder("search\nsearchid " + s.id + "\ncount " + count + "\nmorepending " + (k < 2) + "\n");
		shown = shown.subList(0, Math.min(count, num(r.p("c", ""), 500, 0, 500)));
		if (s.kind == 'F') {
			String[] names = {"airlines", "airports", "layoverAirports"};
			for (int n = 0; n < 3; n++) {
				Map<String, String> m = new TreeMap<>();
				for (Item i : shown) m.putAll(n == 0 ? i.airlines : n == 1 ? i.airports : i.hubs);
				b.append("dict ").append(names[n]).append('\n');
				m.forEach((key, v) -> b.append("e k=\"").append(key).append("\" v=\"").append(v).append("\"\n"));
			}
		} else if (s.centre != null) b.append("citylat ").append(s.centre.clat).append("\ncitylon ").append(s.centre.clon).append('\n');
		for (Item i : shown) for (String l : i.lines) b.append(l).append('\n');
		return new Resp(b.toString());
	}

	/** Hotel "cityid-n" (n = line of its brand in hotels.txt): name, stars, rate, amenities, host, phone, address, city, district, lat, lon, brand, region. */
	String[] hotel(String hid) {
		String[] f = hid.split("-");
		if (f.length != 2 || !f[1].matches("\\d{1,3}")) return null;
		List<Airport> city = places(f[0], null);
		int n = Integer.parseInt(f[1]), hh = h(hid);
		if (city.isEmpty() || n >= brands.size() || h(f[0], n) % 10 >= 8) return null;  // the city lacks that brand
		Airport a = city.get(0);
		String[] b = brands.get(n);
		boolean port = b[0].startsWith("Airport");
		String district = port ? "Airport" : DISTRICTS[hh % DISTRICTS.length];
		return new String[] {b[0] + " " + a.city + " " + district, b[1], b[2], b[3], b[4], b[5], (10 + hh % 890) + " " + STREETS[hh / 7 % STREETS.length],
				a.city, district, String.format(Locale.US, "%.4f", (port ? a.lat : a.clat) + (hh % 200 - 100) / 2500.0),
				String.format(Locale.US, "%.4f", (port ? a.lon : a.clon) + (hh / 200 % 200 - 100) / 2500.0), b[0], a.region};
	}

	Resp startHotels(Req r) {
		boolean df = dayFirst(r.host);
		List<Airport> city = places(r.params.get("citycode"), r.params.get("othercity"));
		LocalDate in = date(r.p("checkin_date", ""), df, LocalDate.now().plusDays(1)), out = date(r.p("checkout_date", ""), df, in.plusDays(2));
		int nights = (int) Math.max(1, Math.min(30, ChronoUnit.DAYS.between(in, out)));
		int guests = num(r.p("guests", "1"), 1, 1, 16), rooms = num(r.p("rooms", "1"), 1, 1, 8);
		String cur = currency(r);
		Search s = new Search();
		s.id = newId('H'); s.kind = 'H';
		for (int n = 0; !city.isEmpty() && n < brands.size(); n++) {
			Airport a = s.centre = city.get(0);
			String hid = a.cityId + "-" + n;
			String[] x = hotel(hid);
			if (x == null || 1 + h(hid, in) % 9 < rooms) continue;  // no such hotel, or not that many rooms free
			int stars = Integer.parseInt(x[1]);
			double rate = 0;
			for (int i = 0; i < nights; i++) {  // Friday and Saturday nights: small hotels dearer, business hotels cheaper
				int w = in.plusDays(i).getDayOfWeek().getValue();
				rate += d(x[2]) * a.cost * (w == 5 || w == 6 ? (stars >= 4 ? 0.9 : 1.12) : 1.0) / nights;
			}
			rate *= (0.92 + h(hid, in, out) % 16 / 100.0) * ((guests + rooms - 1) / rooms > 2 ? 1.15 : 1) * (ChronoUnit.DAYS.between(LocalDate.now(), in) <= 2 ? 1.15 : 1);
			Item it = new Item();
			it.id = hid; it.rank = stars * 10 + h(hid) % 17; it.price = rate;
			List<String> l = it.lines;
			l.addAll(List.of("hotel", "id " + hid, "name " + x[0], "stars " + stars + ".0"));
			if (stars > 1) l.add("brand " + x[11]);  // the one-star and unrated houses belong to no chain
			l.addAll(List.of("address " + x[6], "city " + x[7], "lat " + x[9], "lon " + x[10], "providers"));
			int hh = h(hid, in, nights);
			offer(l, "HotelDirect", rate, cur, x[5], "/book/" + s.id + "/" + hid + "/1");
			if (hh % 4 != 0) offer(l, "StayNow", rate * (0.94 + hh % 11 / 100.0), cur, "800-555-0150", "/book/" + s.id + "/" + hid + "/2");
			if (hh % 3 != 0) offer(l, "RoomFinder", rate * (0.96 + hh % 9 / 100.0), cur, "800-555-0151", "/book/" + s.id + "/" + hid + "/3");
			l.add("end providers");
			s.items.add(it);
		}
		return started(s);
	}

	/** R9: keys found by substring, so no value holds an upper-case key; R10 follows for the relative IMG. */
	Resp hotelDetails(String hid) {
		String[] x = hotel(hid);
		return new Resp(x == null ? "" : "NAME " + x[0] + "\nADDR1 " + x[6] + "\nCITY " + x[7] + ", " + x[12] + "\nNBRHOOD " + x[8] + "\nPHONE " + x[5]
				+ "\nURL http://www." + x[4] + "/" + x[7].toLowerCase().replace(' ', '-') + "\nIMG /himg/" + hid + ".png?w=176&h=120\nAMENITYON " + x[3] + "\n");
	}

	Resp startCars(Req r) {
		boolean df = dayFirst(r.host);
		List<Airport> pick = places(r.params.get("citycode1"), r.params.get("location"));
		List<Airport> drop = r.params.containsKey("location2") ? places(r.params.get("citycode2"), r.params.get("location2")) : pick;
		LocalDate p = date(r.p("pickup_date", ""), df, LocalDate.now().plusDays(1)), q = date(r.p("dropoff_date", ""), df, p.plusDays(7));
		long hours = ChronoUnit.HOURS.between(p.atTime(num(r.p("pickup_hour", ""), 12, 0, 23), 0), q.atTime(num(r.p("dropoff_hour", ""), 12, 0, 23), 0));
		int days = (int) Math.max(1, (hours + 23) / 24);
		String cur = currency(r);
		Search s = new Search();
		s.id = newId('C'); s.kind = 'C';
		for (int j = 0; !pick.isEmpty() && !drop.isEmpty() && j < agencies.size(); j++) {
			Airport a = s.centre = pick.get(0), b = drop.get(0);
			String[] ag = agencies.get(j);
			if (h(a.code, j) % 5 == 0 || h(b.code, j) % 5 == 0) continue;  // no desk at the pick-up or drop-off place
			for (int k = 0; k < classes.size(); k++) {
				String[] c = classes.get(k);
				int hh = h(a.code, j, k, p);
				if (hh % 4 == 0) continue;  // class sold out
				double day = d(c[2]) * d(ag[3]) * Math.sqrt(a.cost) * (days < 3 ? 1.15 : days >= 7 ? 0.88 : 1) * (0.93 + hh % 15 / 100.0)
						+ (a == b ? 0 : (40 + 0.12 * km(a, b)) / days);  // one-way fee spread over the days
				Item it = new Item();
				it.id = s.id + "-" + (s.items.size() + 1); it.price = day;
				List<String> l = it.lines;
				l.addAll(List.of("car", "carclass " + c[0], "carbrand " + c[1], "agencyname " + ag[0], "agencyaddr Rental Car Center, " + a.name,
						"agencycity " + a.city, "agencyicon " + ag[1], "carthumb /carimg/" + c[0].toLowerCase() + ".png?w=176&h=110",
						"carfeatures " + c[4], "mpg " + c[3], "cprice " + money(day, cur), "providers"));
				// the car parser closes an offer at its price line, so phone and url come first
				l.addAll(List.of("provider " + ag[0], "phone " + ag[2], "url /book/" + it.id + "/1", "price " + money(day, cur)));
				l.addAll(List.of("end providers", String.format(Locale.US, "agencylat %.4f", a.lat + (j - 2) / 500.0),
						String.format(Locale.US, "agencylong %.4f", a.lon + (k - 4) / 800.0), "id " + it.id));
				s.items.add(it);
			}
		}
		return started(s);
	}

	// R18-R20

	/** R18: appended to the feedback log, a field a line; the fields come unencoded, so only "&posted=", "&rating=", ... split them. */
	Resp feedback(Req r) throws IOException {
		String body = new String(r.body, StandardCharsets.UTF_8).replaceAll("&(?=(posted|rating|username|body)=)", "\n");
		Files.createDirectories(feedback.toAbsolutePath().getParent());
		Files.writeString(feedback, "--- " + Instant.now() + " from " + r.host + "\n" + body + "\n", StandardCharsets.UTF_8,
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		return new Resp("Thank you for your feedback.\n");
	}

	/** R19: the descriptor of the newest version for the channel of the URL (live, stage or beta). */
	Resp jad(Req r) {
		return new Resp("text/vnd.sun.j2me.app-descriptor", ("MIDlet-1: Trip Planner,,com.pelratra.ui.KayakTravelApp\nMIDlet-Name: Trip Planner\n"
				+ "MIDlet-Vendor: Pelratra\nMIDlet-Version: " + version + "\nMIDlet-Jar-URL: " + r.scheme + "://" + r.host + r.path.replaceFirst("\\.jad$", ".jar")
				+ "\nMIDlet-Channel: " + (r.host.startsWith("beta.") ? "beta" : r.path.contains("-stage") ? "stage" : "live")
				+ "\nMicroEdition-Profile: MIDP-2.0\nMicroEdition-Configuration: CLDC-1.1\n").getBytes(StandardCharsets.UTF_8));
	}

	/** R20: code|name|url|phone|active| per line. */
	Resp airlineList() {
		StringBuilder b = new StringBuilder();
		airlines.forEach(a -> b.append(String.join("|", a.code, a.name, a.web, a.phone, a.active)).append("|\n"));
		return new Resp(b.toString());
	}

	static byte[] sha256(String s) {
		try { return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)); }
		catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
	}

	static String hex(byte[] b) { return HexFormat.of().formatHex(b); }

	// R15-R17 fare trends, fare chart, flight tracker

	/** Cheapest round trip (USD) of one airline (or any, when null) leaving that day; stay nights given; null if none. */
	double[] best(Airport o, Airport d, LocalDate dep, int stay, Airline al, boolean nonstop) {
		double[] best = null;
		for (int leg = 0; leg < 2; leg++) {
			List<Option> opts = leg == 0 ? options(List.of(o), List.of(d), dep, 1, "e", al)
					: options(List.of(d), List.of(o), dep.plusDays(stay), 1, "e", al);
			Option cheapest = null;
			for (Option x : opts) if (!nonstop || x.segs.size() == 1) { cheapest = x; break; }
			if (cheapest == null) return null;
			if (best == null) best = new double[] {0, 0};
			best[0] += cheapest.fare;
			best[1] = Math.max(best[1], cheapest.segs.size() - 1);
		}
		return best;
	}

	static YearMonth month(String tm) {
		try { return YearMonth.of(Integer.parseInt(tm.substring(0, 4)), Integer.parseInt(tm.substring(4, 6))); }
		catch (RuntimeException e) { return YearMonth.now(); }
	}

	/** R15: per airline the cheapest round trip found in the month, cheapest first, as 14 '|'-ended fields. */
	Resp fareList(Req r) {
		Airport o = airport(r.p("o", "")), d = airport(r.p("d", ""));
		YearMonth ym = month(r.p("tm", ""));
		boolean ns = r.p("ns", "n").equals("y");
		String cur = currency(r);
		if (o == null || d == null) return new Resp("");
		DateTimeFormatter day = DateTimeFormatter.ofPattern("MMM dd", Locale.US), wd = DateTimeFormatter.ofPattern("EEE", Locale.US);
		TreeMap<Double, String> rows = new TreeMap<>();
		for (Airline al : airlines) {
			double[] best = null; LocalDate bestDay = null; int bestStay = 0;
			for (int n = 1 + h(al.code, o.code, d.code, ym) % 3; n <= ym.lengthOfMonth(); n += 3) {
				LocalDate dep = ym.atDay(n);
				if (dep.isBefore(LocalDate.now())) continue;
				int stay = 3 + h(al.code, dep) % 8;
				double[] f = best(o, d, dep, stay, al, ns);
				if (f != null && (best == null || f[0] < best[0])) { best = f; bestDay = dep; bestStay = stay; }
			}
			if (best == null) continue;
			LocalDate back = bestDay.plusDays(bestStay);
			int age = 5 + h(al.code, o.code, d.code, bestDay, LocalDate.now()) % 2000;
			String found = age < 60 ? age + " minutes" : age < 1440 ? age / 60 + (age < 120 ? " hour" : " hours") : "1 day";
			rows.put(best[0] + rows.size() / 1000.0, String.join("|", o.code, d.code, money(best[0], cur), cur,
					al.code, al.name, best[1] == 0 ? "nonstop" : "1 stop", day.format(bestDay), wd.format(bestDay),
					bestStay + " nights", day.format(back), wd.format(back), "round trip", found) + "|");
		}
		StringBuilder b = new StringBuilder();
		for (String row : rows.values()) b.append(row).append('\n');
		return new Resp(b.toString());
	}

	/** R16: PNG of the w x h size asked for, one bar per day of the month: the cheapest week-long round trip leaving that day. */
	Resp fareChart(Req r) throws Exception {
		Airport o = airport(r.p("orig", "")), d = airport(r.p("dest", ""));
		LocalDate dep = date(r.p("depart", ""), false, LocalDate.now());
		String cur = currency(r);
		YearMonth ym = YearMonth.from(dep);
		long[] prices = new long[ym.lengthOfMonth()];
		if (o != null && d != null) for (int n = 1; n <= prices.length; n++) {
			if (ym.atDay(n).isBefore(LocalDate.now())) continue;
			double[] f = best(o, d, ym.atDay(n), 7, null, false);
			if (f != null) prices[n - 1] = Math.round(f[0] * RATES.get(cur));
		}
		String title = (o == null ? r.p("orig", "?") : o.code) + " - " + (d == null ? r.p("dest", "?") : d.code)
				+ "  " + ym.getMonth().getDisplayName(java.time.format.TextStyle.SHORT, Locale.US) + " " + ym.getYear() + "  (" + cur + ")";
		return Pictures.png(Pictures.chart(Pictures.param(r.url(), "w", 240), Pictures.param(r.url(), "h", 150), title, prices));
	}

	/** R17: the status of a flight on a day, from the airline's schedule (or a route drawn from the number). */
	Resp tracker(Req r) {
		String code = r.p("airline", "").trim().toUpperCase();
		int num = num(r.p("flight", ""), 0, 0, 99999);
		LocalDate day = date(r.p("depdate", "").replaceFirst("-.*", ""), false, null);
		if (code.isEmpty() || num <= 0 || day == null) return new Resp("AVAILABLE:false\n");
		Airline al = airline(code);
		Seg seg = null;
		if (al != null) find: for (Airport a : airports) for (Airport b : airports)
			for (Seg s : segs(al, a, b, day)) if (s.num == num) { seg = s; break find; }
		if (seg == null) {  // another number, or an airline outside the data: a route drawn from the number
			int hh = h(code, num), n = airports.size();
			Airport a = airports.get(hh % n), b = airports.get(hh / 31 % n);
			seg = seg(al != null ? al : new Airline(code, code, "", "", "1", "*", List.of(), 1.0), a, a.cityId.equals(b.cityId) ? airports.get((hh / 31 + 5) % n) : b, day, BANKS[hh % 12], num);
		}
		int hh = h(code, num, day);
		boolean cancelled = hh % 29 == 0;
		int delay = cancelled ? 0 : hh % 5 == 0 ? 45 : hh % 3 == 0 ? 15 : hh % 7 == 0 ? -5 : 0;
		ZonedDateTime out = seg.dep.plusMinutes(delay), in = seg.arr.plusMinutes(delay);
		Instant now = Instant.now();
		String st = cancelled ? "C" : now.isBefore(out.toInstant()) ? "S" : now.isBefore(in.toInstant()) ? "A" : "L";
		StringBuilder b = new StringBuilder("AVAILABLE:true\nBEGIN:D:FLIGHTSTATUS\nAIRLINECODE:S:").append(code)
				.append("\nFLIGHTNUMBER:I:").append(num).append("\nSTATUSCODE:S:").append(st)
				.append("\nFLIGHTHISTORYID:I:").append(100000 + hh % 9000000).append('\n');
		for (int end = 0; end < 2; end++) {
			String k = end == 0 ? "DEPARTURE" : "ARRIVAL";
			Airport a = end == 0 ? seg.from : seg.to;
			ZonedDateTime gate = end == 0 ? out : in;
			String term = String.valueOf("ABCDE".charAt(h(a.code, num, end) % 5));
			b.append(k).append("CITY:S:").append(a.city).append('\n').append(k).append("AIRPORT:S:").append(a.code).append('\n')
					.append(k).append("TERMINAL:S:").append(term).append('\n')
					.append(k).append("GATE:S:").append(term).append(1 + h(a.code, num, day, end) % 40).append('\n')
					.append(k).append("DELAY:I:").append(delay).append('\n')
					.append(k).append("GATETIME:T:").append(ISO.format(gate)).append('\n');
			if (st.equals("L") || st.equals("A") && end == 0)
				b.append(k).append("RUNWAYTIME:T:").append(ISO.format(gate.plusMinutes(end == 0 ? 12 : -8))).append('\n');
		}
		return new Resp(b.append("END:D:FLIGHTSTATUS\n").toString());
	}

	record Airport(String code, String cityId, String city, String region, String name, String area,
				   double lat, double lon, ZoneId zone, double cost, double clat, double clon) {
		String label() { return city + ", " + region + " - " + name; }
		String full() { return name.startsWith(city) ? name : city + " " + name; }
	}
	record Airline(String code, String name, String web, String phone, String active, String areas, List<String> hubs, double factor) {}
	record Seg(Airline al, Airport from, Airport to, int num, ZonedDateTime dep, ZonedDateTime arr, int seats, String equip) {}
	record Option(List<Seg> segs, double fare) {
		Seg first() { return segs.get(0); }
		Seg last() { return segs.get(segs.size() - 1); }
		long minutes() { return ChronoUnit.MINUTES.between(first().dep, last().arr); }
	}
}
