/*
 * Part of the replacement for the app's travel server: its images, drawn at the size asked for and
 * sent as PNG (the only format MIDP decodes): hotel photo (R10), car picture (R13), fare chart (R16).
 */
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.regex.*;
import javax.imageio.ImageIO;

final class Pictures {
	static Resp png(BufferedImage img) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return new Resp("image/png", out.toByteArray());
	}

	static int param(String url, String key, int def) {
		Matcher m = Pattern.compile("[?&]" + key + "=(\\d+)").matcher(url);
		return m.find() ? Math.max(16, Math.min(1024, Integer.parseInt(m.group(1)))) : def;
	}

	/** A white (or sky) canvas with a caption in its lower left corner. */
	static Graphics2D canvas(BufferedImage img, Paint back, String caption) {
		Graphics2D g = img.createGraphics();
		int w = img.getWidth(), h = img.getHeight();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setPaint(back);
		g.fillRect(0, 0, w, h);
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(8, Math.min(14, h / 10))));
		g.drawString(caption, 3, h - 3);
		return g;
	}

	static Color color(int hh) { return new Color(60 + hh % 180, 60 + hh / 180 % 180, 60 + hh / 32400 % 180); }

	/** R10: the hotel's building, floors and colour drawn from its id, with its stars and name. */
	static Resp hotel(String hid, Req r, TravelServer t) throws Exception {
		String[] x = t.hotel(hid);
		int w = param(r.url(), "w", 176), h = param(r.url(), "h", 120), hh = TravelServer.h(hid), floors = 3 + hh % 8, bw = w * (40 + hh % 30) / 100;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = canvas(img, new GradientPaint(0, 0, new Color(120, 170, 230), 0, h, Color.WHITE), x == null ? hid : x[0]);
		int fh = (h * 4 / 5 - h / 6) / floors, cols = Math.max(2, bw / 14);
		g.setColor(color(hh));
		g.fillRect((w - bw) / 2, h / 6, bw, fh * floors);
		g.setColor(new Color(255, 240, 170));
		for (int f = 0; f < floors; f++) for (int c = 0; c < cols; c++)
			g.fillRect((w - bw) / 2 + 3 + c * (bw - 6) / cols, h / 6 + f * fh + fh / 4, Math.max(2, (bw - 6) / cols - 3), Math.max(2, fh / 2));
		g.setColor(Color.DARK_GRAY);
		if (x != null) g.drawString("*".repeat(Integer.parseInt(x[1])), 3, h / 8 + 2);
		return png(img);
	}

	/** R13: a side view of the class named in the path (/carimg/<class>.png?w=&h=): taller for SUV and minivan, open for convertible. */
	static Resp car(String path) throws Exception {
		String name = path.substring(8).replaceFirst("[.?].*$", "");
		int w = param(path, "w", 176), h = param(path, "h", 110), tall = name.matches("suv|minivan") ? 8 : 0;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = canvas(img, Color.WHITE, name);
		g.setColor(color(TravelServer.h(name)));
		int base = h * 3 / 4, body = h * (22 + tall) / 100, wheel = h / 5;
		g.fillRoundRect(w / 12, base - body, w * 10 / 12, body, h / 8, h / 8);
		if (!name.equals("convertible")) g.fillRoundRect(w * 3 / 12 - tall * w / 96, base - body - h * (18 + tall) / 100, w * 6 / 12 + tall * w / 48, h * (20 + tall) / 100, h / 6, h / 6);
		g.setColor(Color.BLACK);
		for (int i = 3; i < 12; i += 6) g.fillOval(w * i / 12 - wheel / 2, base - wheel / 2, wheel, wheel);
		return png(img);
	}

	/** R16: a bar per day (0 = no fare), the cheapest in green, with the title and the price range. */
	static BufferedImage chart(int w, int h, String title, long[] prices) {
		long min = Long.MAX_VALUE, max = 0;
		for (long p : prices) if (p > 0) { min = Math.min(min, p); max = Math.max(max, p); }
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = canvas(img, Color.WHITE, max == 0 ? "No fares found" : "low " + min + "  high " + max + "   day 1-" + prices.length);
		int fs = g.getFont().getSize(), top = fs + 6, bottom = h - fs - 4;
		g.drawString(title, 3, fs + 1);
		g.drawLine(3, bottom, w - 2, bottom);
		double bw = (w - 5) / (double) prices.length;
		for (int i = 0; i < prices.length; i++) if (prices[i] > 0) {
			int bh = (int) ((bottom - top) * (0.25 + 0.75 * (prices[i] - min) / Math.max(1.0, max - min)));
			g.setColor(prices[i] == min ? new Color(40, 160, 60) : new Color(60, 110, 200));
			g.fillRect(3 + (int) (i * bw) + 1, bottom - bh, Math.max(1, (int) bw - 1), bh);
		}
		return img;
	}
}
