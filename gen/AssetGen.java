// Placeholder asset generator. Run from the repository root:
//   java -Djava.awt.headless=true gen/AssetGen.java <outdir>
// It reads the plain-text inputs under gen/ (config.txt, pics.txt, anims.txt, tables.txt,
// levels.txt, text/*.txt) and writes <outdir>/res (silent sounds, icon) and <outdir>/assets
// (every file the game opens, in the byte layouts its readers expect). All numbers in the
// asset files are big-endian, and every container is written with randNum 0.
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class AssetGen
{
	static final Path IN = Paths.get("gen");
	static Path out;
	static Font dejavu;

	/** One screen-size copy, from gen/config.txt. */
	static class Copy
	{
		String name, text;
		int w, h, manX, manY, rope;
		int[] fonts;
		double sx, sy;
		char tag;
		/** picture id -> sizes {w, h} of its images, filled while the picture bins are made */
		Map<Integer, int[][]> sizes = new HashMap<>();
	}

	public static void main(String[] args) throws Exception
	{
		out = Paths.get(args[0]);
		dejavu = Font.createFont(Font.TRUETYPE_FONT, new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"));
		writeSounds();
		writeRaw();
		List<Copy> copies = readConfig();
		for (Copy c : copies)
		{
			writePictures(c);
			writeDatabase(c);
			writePalette(c);
			if (c.fonts != null)
			{
				writeFont(c);
			}
			writeAnims(c);
			writeLevels(c);
		}
	}

	// ------------------------------------------------------------------ input helpers

	/** Lines of a text input without comments (#...) and blank lines, trimmed. */
	static List<String> lines(String file) throws IOException
	{
		List<String> r = new ArrayList<>();
		for (String s : Files.readAllLines(IN.resolve(file), StandardCharsets.UTF_8))
		{
			int hash = s.indexOf('#');
			if (hash >= 0)
			{
				s = s.substring(0, hash);
			}
			s = s.trim();
			if (!s.isEmpty())
			{
				r.add(s);
			}
		}
		return r;
	}

	/**
	 * A line may start with a copy tag "H:", "M:" or "L:" and then applies to that copy only.
	 * Returns the line without the tag if it applies to copy c, otherwise null.
	 */
	static String forCopy(String line, Copy c)
	{
		if (tagged(line))
		{
			return line.charAt(0) == c.tag ? line.substring(2).trim() : null;
		}
		return line;
	}

	static boolean tagged(String line)
	{
		return line.length() > 2 && line.charAt(1) == ':' && "HML".indexOf(line.charAt(0)) >= 0;
	}

	static List<Copy> readConfig() throws IOException
	{
		List<Copy> r = new ArrayList<>();
		for (String s : lines("config.txt"))
		{
			String[] f = s.split("\\s+");
			Copy c = new Copy();
			c.name = f[0];
			c.tag = Character.toUpperCase(f[0].charAt(0));
			c.w = Integer.parseInt(f[1]);
			c.h = Integer.parseInt(f[2]);
			c.sx = c.w / 854.0;
			c.sy = c.h / 480.0;
			c.text = f[3];
			c.fonts = f[4].equals("-") ? null : ints(f[4]);
			c.manX = Integer.parseInt(f[5]);
			c.manY = Integer.parseInt(f[6]);
			c.rope = Integer.parseInt(f[7]);
			r.add(c);
		}
		return r;
	}

	static int[] ints(String s)
	{
		String[] p = s.split(",");
		int[] r = new int[p.length];
		for (int i = 0; i < p.length; i++)
		{
			r[i] = Integer.parseInt(p[i].trim());
		}
		return r;
	}

	static void write(Path p, byte[] data) throws IOException
	{
		Files.createDirectories(p.getParent());
		Files.write(p, data);
	}

	static Path asset(Copy c, String name)
	{
		return out.resolve("assets").resolve(c == null ? name : c.name + "/" + name);
	}

	// ------------------------------------------------------------------ containers

	/**
	 * Data container (Bin type 5, BinDataFullCache; byte-identical to type 3 apart from the type
	 * byte): type, randNum 0, u16 count of offsets, s32 offsets (one per entry plus the end offset,
	 * so the last one is the blob length), then the entries back to back.
	 */
	static byte[] dataBin(List<byte[]> entries) throws IOException
	{
		return container(5, entries);
	}

	/**
	 * Picture container (Bin type 0, BinPicNormal): the same header, one PNG file per entry.
	 * BinPicNormal reads the width and height from bytes 16..23 of each entry, the PNG IHDR.
	 */
	static byte[] picBin(List<byte[]> pngs) throws IOException
	{
		return container(0, pngs);
	}

	static byte[] container(int type, List<byte[]> entries) throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		d.writeByte(type);
		d.writeByte(0);
		d.writeShort(entries.size() + 1);
		int off = 0;
		for (byte[] e : entries)
		{
			d.writeInt(off);
			off += e.length;
		}
		d.writeInt(off);
		for (byte[] e : entries)
		{
			d.write(e);
		}
		return b.toByteArray();
	}

	/**
	 * Text table as read by TextUtil.load: u16 row count, one u8 length (in chars) per row, s32
	 * byte count, then all rows as one UTF-8 block.
	 */
	static byte[] textTable(List<String> rows) throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		StringBuilder all = new StringBuilder();
		d.writeShort(rows.size());
		for (String r : rows)
		{
			if (r.isEmpty() || r.length() > 255)
			{
				throw new IllegalArgumentException("text row must be 1..255 chars: " + r);
			}
			d.writeByte(r.length());
			all.append(r);
		}
		byte[] utf = all.toString().getBytes(StandardCharsets.UTF_8);
		d.writeInt(utf.length);
		d.write(utf);
		return b.toByteArray();
	}

	// ------------------------------------------------------------------ root files

	/** res/raw/<name>.wav for every R.raw name, and the launcher icon. */
	static void writeSounds() throws IOException
	{
		String r = Files.readString(Paths.get("src/main/java/MS/TJ/golderIII/OAS/R.java"));
		Matcher raw = Pattern.compile("class raw \\{([^}]*)\\}").matcher(r);
		raw.find();
		Matcher name = Pattern.compile("int (\\w+)=").matcher(raw.group(1));
		while (name.find())
		{
			write(out.resolve("res/raw/" + name.group(1) + ".wav"), silentWav(800));
		}
	}

	/** 8 kHz mono 8-bit PCM, all samples at the silent midpoint 0x80. */
	static byte[] silentWav(int samples)
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		b.writeBytes("RIFF".getBytes());
		le(b, 36 + samples, 4);
		b.writeBytes("WAVEfmt ".getBytes());
		le(b, 16, 4);
		le(b, 1, 2);
		le(b, 1, 2);
		le(b, 8000, 4);
		le(b, 8000, 4);
		le(b, 1, 2);
		le(b, 8, 2);
		b.writeBytes("data".getBytes());
		le(b, samples, 4);
		for (int i = 0; i < samples; i++)
		{
			b.write(0x80);
		}
		return b.toByteArray();
	}

	static void le(ByteArrayOutputStream b, int v, int n)
	{
		for (int i = 0; i < n; i++)
		{
			b.write(v >> (8 * i));
		}
	}

	/**
	 * assets/raw, shared by all copies: entry 0 is the triangle sheet GCanvas.InitTriangleSheet
	 * reads, 91 cosines (0..90 degrees, scaled by 65535) and 90 tangents (0..89 degrees, scaled
	 * by 1024, capped at 65535), all u16.
	 */
	static void writeRaw() throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		for (int i = 0; i <= 90; i++)
		{
			d.writeShort((int) Math.round(Math.cos(Math.toRadians(i)) * 65535));
		}
		for (int i = 0; i < 90; i++)
		{
			d.writeShort((int) Math.min(65535, Math.round(Math.tan(Math.toRadians(i)) * 1024)));
		}
		write(asset(null, "raw"), dataBin(List.of(b.toByteArray())));
	}

	// ------------------------------------------------------------------ pictures

	/** One picture: size, shape (rect or oval), colour, optional strip cells and label. */
	static class Spec
	{
		int w, h, cols = 1, rows = 1;
		boolean oval;
		int rgb;
		String label = "";
		boolean scaled = true;
	}

	/**
	 * Parses "<w>x<h> rect|oval <rrggbb> [cols=N] [rows=N] [label]". The label is split into
	 * strip cells at '|'.
	 */
	static Spec spec(String s, boolean scaled)
	{
		String[] f = s.split("\\s+", 4);
		Spec p = new Spec();
		String[] wh = f[0].split("x");
		p.w = Integer.parseInt(wh[0]);
		p.h = Integer.parseInt(wh[1]);
		p.oval = f[1].equals("oval");
		p.rgb = Integer.parseInt(f[2], 16);
		p.scaled = scaled;
		String rest = f.length > 3 ? f[3] : "";
		while (rest.matches("(cols|rows)=\\d+.*"))
		{
			String[] t = rest.split("\\s+", 2);
			int n = Integer.parseInt(t[0].substring(5));
			if (t[0].startsWith("cols"))
			{
				p.cols = n;
			}
			else
			{
				p.rows = n;
			}
			rest = t.length > 1 ? t[1] : "";
		}
		p.label = rest;
		return p;
	}

	/**
	 * Renders a spec for a copy. Sizes given for all copies are hdpi pixels and are scaled to the
	 * copy's screen; a strip keeps its width (height) a multiple of its column (row) count.
	 */
	static BufferedImage render(Spec p, Copy c)
	{
		int w = p.w, h = p.h;
		if (p.scaled && c != null)
		{
			w = (int) Math.round(w * c.sx);
			h = (int) Math.round(h * c.sy);
		}
		w = Math.max(p.cols, Math.round((float) w / p.cols) * p.cols);
		h = Math.max(p.rows, Math.round((float) h / p.rows) * p.rows);
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(new Color(p.rgb));
		if (p.oval)
		{
			g.fillOval(0, 0, w, h);
		}
		else
		{
			g.fillRect(0, 0, w, h);
		}
		// dark text on light shapes, white text on dark ones
		int lum = ((p.rgb >> 16 & 255) * 3 + (p.rgb >> 8 & 255) * 6 + (p.rgb & 255)) / 10;
		g.setColor(lum > 140 ? Color.BLACK : Color.WHITE);
		String[] cells = p.label.isEmpty() ? new String[0] : p.label.split("\\|");
		int cw = w / p.cols, ch = h / p.rows;
		for (int i = 0; i < cells.length && i < p.cols * p.rows; i++)
		{
			drawLabel(g, cells[i].trim(), (i % p.cols) * cw, (i / p.cols) * ch, cw, ch, p.oval);
		}
		g.dispose();
		return img;
	}

	/** Draws a word centred in a cell, as large as fits (an oval leaves its corners free). */
	static void drawLabel(Graphics2D g, String s, int x, int y, int w, int h, boolean oval)
	{
		if (s.isEmpty())
		{
			return;
		}
		double room = oval ? 0.7 : 0.92;
		for (int size = Math.max(6, (int) (h * 0.7)); size >= 5; size--)
		{
			g.setFont(dejavu.deriveFont((float) size));
			FontMetrics m = g.getFontMetrics();
			if ((m.stringWidth(s) <= w * room && m.getAscent() <= h * room) || size == 5)
			{
				g.drawString(s, x + (w - m.stringWidth(s)) / 2, y + (h + m.getAscent() - m.getDescent()) / 2);
				return;
			}
		}
	}

	static byte[] png(BufferedImage img) throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(img, "png", b);
		return b.toByteArray();
	}

	/**
	 * gen/pics.txt: "file <path> <spec>" lines give single PNG files (unscaled); "bin <id> <name>
	 * <count> [<default spec>]" starts a picture container and "<i>[-<j>] <spec>" lines set its
	 * images. A line tagged "H:", "M:" or "L:" applies to that copy only, in that copy's pixels.
	 * "k..m" in a file path writes one file per number; in the label of a range line it counts
	 * up per image.
	 */
	static void writePictures(Copy c) throws IOException
	{
		String name = null;
		int id = 0;
		Spec[] specs = null;
		for (String raw : lines("pics.txt"))
		{
			String s = forCopy(raw, c);
			if (s == null)
			{
				continue;
			}
			String[] f = s.split("\\s+", 5);
			if (f[0].equals("file"))
			{
				if (!rootFilesDone)
				{
					int[] r = range(f[1]);
					for (int i = r[0]; i <= r[1]; i++)
					{
						Spec p = spec(s.split("\\s+", 3)[2], false);
						p.label = count(p.label, i - r[0]);
						write(out.resolve(count(f[1], i - r[0])), png(render(p, null)));
					}
				}
				continue;
			}
			if (f[0].equals("bin"))
			{
				flushPictures(c, id, name, specs);
				id = Integer.parseInt(f[1]);
				name = f[2];
				specs = new Spec[Integer.parseInt(f[3])];
				Spec def = f.length > 4 ? spec(f[4], true) : spec("40x40 rect 999999", true);
				Arrays.fill(specs, def);
				continue;
			}
			String[] range = f[0].split("-");
			int from = Integer.parseInt(range[0]);
			int to = range.length > 1 ? Integer.parseInt(range[1]) : from;
			String rest = s.split("\\s+", 2)[1];
			for (int i = from; i <= to; i++)
			{
				Spec p = spec(rest, !tagged(raw));
				p.label = count(p.label, i - from);
				specs[i] = p;
			}
		}
		flushPictures(c, id, name, specs);
		rootFilesDone = true;
	}

	/** The "file" lines are written with the first copy only. */
	static boolean rootFilesDone;

	/** "k..m" in a file path or label counts: one file per number, or one image per index. */
	static final Pattern RANGE = Pattern.compile("(\\d+)\\.\\.(\\d+)");

	/** {k, m} of the first "k..m" in s, or {0, 0} if there is none. */
	static int[] range(String s)
	{
		Matcher m = RANGE.matcher(s);
		return m.find() ? new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))} : new int[] {0, 0};
	}

	/** s with its first "k..m" replaced by k + n, e.g. count("Item 1..5", 2) is "Item 3". */
	static String count(String s, int n)
	{
		Matcher m = RANGE.matcher(s);
		return m.find() ? s.substring(0, m.start()) + (Integer.parseInt(m.group(1)) + n) + s.substring(m.end()) : s;
	}

	static void flushPictures(Copy c, int id, String name, Spec[] specs) throws IOException
	{
		if (name == null)
		{
			return;
		}
		List<byte[]> pngs = new ArrayList<>();
		int[][] sizes = new int[specs.length][];
		for (int i = 0; i < specs.length; i++)
		{
			BufferedImage img = render(specs[i], c);
			sizes[i] = new int[] {img.getWidth(), img.getHeight()};
			pngs.add(png(img));
		}
		c.sizes.put(id, sizes);
		write(asset(c, name), picBin(pngs));
	}

	// ------------------------------------------------------------------ database, palette, font

	/**
	 * database: 8 text tables. Entries 0..6 come from gen/tables.txt ("table <n> [scale=a,b]"
	 * followed by '|' rows; the listed columns are lengths in hdpi pixels, scaled per copy), and
	 * entry 7 is the copy's text file, one "<row> <text>" line per row.
	 */
	static void writeDatabase(Copy c) throws IOException
	{
		List<List<String>> tables = new ArrayList<>();
		int[] scale = new int[0];
		for (String s : lines("tables.txt"))
		{
			if (s.startsWith("table "))
			{
				if (Integer.parseInt(s.split("\\s+")[1]) != tables.size())
				{
					throw new IllegalStateException("tables.txt: expected table " + tables.size() + ": " + s);
				}
				tables.add(new ArrayList<>());
				Matcher m = Pattern.compile("scale=([\\d,]+)").matcher(s);
				scale = m.find() ? ints(m.group(1)) : new int[0];
			}
			else if (!s.startsWith("palette"))
			{
				String[] f = s.split("\\|");
				for (int col : scale)
				{
					f[col] = String.valueOf(Math.round(Integer.parseInt(f[col]) * (c.sx + c.sy) / 2));
				}
				tables.get(tables.size() - 1).add(String.join("|", f));
			}
		}
		List<byte[]> entries = new ArrayList<>();
		for (List<String> t : tables)
		{
			entries.add(textTable(t));
		}
		entries.add(textTable(textRows(c)));
		if (entries.size() != 8)
		{
			throw new IllegalStateException("database needs 8 entries, got " + entries.size());
		}
		write(asset(c, "database"), dataBin(entries));
	}

	/** The copy's text rows; the row numbers must run 0, 1, 2, ... without gaps. */
	static List<String> textRows(Copy c) throws IOException
	{
		List<String> rows = new ArrayList<>();
		for (String s : lines(c.text))
		{
			String[] f = s.split("\\s+", 2);
			if (Integer.parseInt(f[0]) != rows.size())
			{
				throw new IllegalStateException(c.text + ": expected row " + rows.size() + ", got " + f[0]);
			}
			rows.add(f[1]);
		}
		return rows;
	}

	/**
	 * palette: 2 entries, each "s32 n; n old colours; n new colours" (Tools.initPalette), from
	 * the "palette <entry> <old>=<new> ..." lines of gen/tables.txt.
	 */
	static void writePalette(Copy c) throws IOException
	{
		List<byte[]> entries = new ArrayList<>();
		for (String s : lines("tables.txt"))
		{
			if (!s.startsWith("palette"))
			{
				continue;
			}
			String[] f = s.split("\\s+");
			if (Integer.parseInt(f[1]) != entries.size())
			{
				throw new IllegalStateException("tables.txt: expected palette " + entries.size() + ": " + s);
			}
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(b);
			d.writeInt(f.length - 2);
			for (int k = 0; k < 2; k++)
			{
				for (int i = 2; i < f.length; i++)
				{
					d.writeInt(Integer.parseInt(f[i].split("=")[k], 16));
				}
			}
			entries.add(b.toByteArray());
		}
		write(asset(c, "palette"), dataBin(entries));
	}

	/**
	 * font (hdpi and mdpi only): one picture font per configured size, as PicFont.load reads it:
	 * u8 version, u8 flags (0 = proportional), s32 size, u8 fixed width, s32 count, count s8
	 * widths, count u16 chars (ascending), then each glyph as size rows of ceil(size/8) bytes,
	 * one bit per pixel, most significant bit leftmost. The glyphs are DejaVu Sans and cover
	 * printable ASCII, every character of the text rows, and U+FF01 (drawn as '!') which the
	 * game appends to one tip.
	 */
	static void writeFont(Copy c) throws IOException
	{
		TreeSet<Character> chars = new TreeSet<>();
		for (char ch = 0x20; ch < 0x7f; ch++)
		{
			chars.add(ch);
		}
		for (String r : textRows(c))
		{
			for (char ch : r.toCharArray())
			{
				chars.add(ch);
			}
		}
		chars.add('\uff01');
		List<byte[]> entries = new ArrayList<>();
		for (int size : c.fonts)
		{
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(b);
			d.writeByte(1);
			d.writeByte(0);
			d.writeInt(size);
			d.writeByte(size / 2);
			d.writeInt(chars.size());
			Font f = dejavu.deriveFont(size / 1.2f);
			BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setFont(f);
			FontMetrics m = g.getFontMetrics();
			int base = (size - m.getAscent() - m.getDescent()) / 2 + m.getAscent();
			for (char ch : chars)
			{
				d.writeByte(Math.max(1, Math.min(size, m.charWidth(ch == '\uff01' ? '!' : ch))));
			}
			for (char ch : chars)
			{
				d.writeChar(ch);
			}
			int bytesPerRow = (size + 7) / 8;
			for (char ch : chars)
			{
				g.setColor(Color.BLACK);
				g.fillRect(0, 0, size, size);
				g.setColor(Color.WHITE);
				g.drawString(String.valueOf(ch == '\uff01' ? '!' : ch), 0, base);
				for (int y = 0; y < size; y++)
				{
					byte[] row = new byte[bytesPerRow];
					for (int x = 0; x < size; x++)
					{
						if ((img.getRGB(x, y) & 0xff) > 127)
						{
							row[x / 8] |= 0x80 >> (x % 8);
						}
					}
					d.write(row);
				}
			}
			g.dispose();
			entries.add(b.toByteArray());
		}
		write(asset(c, "font"), dataBin(entries));
	}

	// ------------------------------------------------------------------ groups and frame sequences

	/**
	 * gen/anims.txt: "data <name>" starts a SimpleGroup container, "fs <name>" a FrameSequence
	 * container (both Bin type 5).
	 *   group <i> = <bin>/<pic>          one picture centred on the group origin
	 *   group <i> <w>x<h> <ox>,<oy> : <bin>/<pic>@<cx>,<cy> ...
	 *                                    elements listed back to front, placed by their centres;
	 *                                    all numbers are hdpi pixels, scaled per copy
	 *   seq <i> <group>x<n> ... [hold=<frames>|last|all] [x=<list>] [y=<list>]
	 *                                    frames run through the groups in order, one paint each;
	 *                                    held frames stay until the code moves on; x/y are
	 *                                    per-frame offsets, repeated when shorter than the frames
	 * A tagged line replaces the untagged line with the same index for that copy.
	 */
	static void writeAnims(Copy c) throws IOException
	{
		String name = null;
		TreeMap<Integer, byte[]> entries = new TreeMap<>();
		for (String raw : lines("anims.txt"))
		{
			String s = forCopy(raw, c);
			if (s == null)
			{
				continue;
			}
			String[] f = s.split("\\s+");
			if (f[0].equals("data") || f[0].equals("fs"))
			{
				flushAnims(c, name, entries);
				name = f[1];
				entries = new TreeMap<>();
			}
			else if (f[0].equals("group"))
			{
				entries.put(Integer.parseInt(f[1]), group(c, s));
			}
			else
			{
				entries.put(Integer.parseInt(f[1]), sequence(c, f));
			}
		}
		flushAnims(c, name, entries);
	}

	static void flushAnims(Copy c, String name, TreeMap<Integer, byte[]> entries) throws IOException
	{
		if (name == null)
		{
			return;
		}
		if (entries.lastKey() != entries.size() - 1)
		{
			throw new IllegalStateException(name + ": entries must be numbered 0..n-1");
		}
		write(asset(c, name), dataBin(new ArrayList<>(entries.values())));
	}

	/**
	 * SimpleGroup record: u8 n, u16 w, u16 h, s16 offsetX, s16 offsetY, then n elements of u16
	 * pic, u8 picture id, s16 x, s16 y (top-left, relative to the group). The reader draws the
	 * last element first, so the back-to-front input list is written in reverse.
	 */
	static byte[] group(Copy c, String s) throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		String[] f = s.split("\\s+");
		if (f[2].equals("="))
		{
			int[] e = element(f[3]);
			int[] wh = size(c, e[0], e[1]);
			d.writeByte(1);
			d.writeShort(wh[0]);
			d.writeShort(wh[1]);
			d.writeShort(wh[0] / 2);
			d.writeShort(wh[1] / 2);
			d.writeShort(e[1]);
			d.writeByte(e[0]);
			d.writeShort(0);
			d.writeShort(0);
			return b.toByteArray();
		}
		String[] wh = f[2].split("x");
		int[] o = ints(f[3]);
		int n = f.length - 5;
		d.writeByte(n);
		d.writeShort(sx(c, Integer.parseInt(wh[0])));
		d.writeShort(sy(c, Integer.parseInt(wh[1])));
		d.writeShort(sx(c, o[0]));
		d.writeShort(sy(c, o[1]));
		for (int i = f.length - 1; i >= 5; i--)
		{
			String[] at = f[i].split("@");
			int[] e = element(at[0]);
			int[] xy = ints(at[1]);
			int[] size = size(c, e[0], e[1]);
			d.writeShort(e[1]);
			d.writeByte(e[0]);
			d.writeShort(sx(c, xy[0]) - size[0] / 2);
			d.writeShort(sy(c, xy[1]) - size[1] / 2);
		}
		return b.toByteArray();
	}

	/** "<bin>/<pic>" as {bin, pic}. */
	static int[] element(String s)
	{
		String[] p = s.split("/");
		return new int[] {Integer.parseInt(p[0]), Integer.parseInt(p[1])};
	}

	static int[] size(Copy c, int bin, int pic)
	{
		int[][] s = c.sizes.get(bin);
		if (s == null || pic >= s.length)
		{
			throw new IllegalArgumentException("no picture " + bin + "/" + pic);
		}
		return s[pic];
	}

	static int sx(Copy c, int v)
	{
		return (int) Math.round(v * c.sx);
	}

	static int sy(Copy c, int v)
	{
		return (int) Math.round(v * c.sy);
	}

	/**
	 * FrameSequence record: 8 unused bytes, u16 frame count, then per frame u16 group, s8
	 * interval (1 = one paint, -1 = hold), s8 rf (0), s16 x, s16 y.
	 */
	static byte[] sequence(Copy c, String[] f) throws IOException
	{
		List<Integer> groups = new ArrayList<>();
		String hold = "";
		int[] xs = {0}, ys = {0};
		for (int i = 2; i < f.length; i++)
		{
			if (f[i].startsWith("hold="))
			{
				hold = f[i].substring(5);
			}
			else if (f[i].startsWith("x="))
			{
				xs = ints(f[i].substring(2));
			}
			else if (f[i].startsWith("y="))
			{
				ys = ints(f[i].substring(2));
			}
			else
			{
				int[] gn = ints(f[i].replace('x', ','));
				for (int k = 0; k < gn[1]; k++)
				{
					groups.add(gn[0]);
				}
			}
		}
		TreeSet<Integer> held = new TreeSet<>();
		for (String h : hold.split(","))
		{
			if (h.equals("last"))
			{
				held.add(groups.size() - 1);
			}
			else if (h.equals("all"))
			{
				for (int k = 0; k < groups.size(); k++)
				{
					held.add(k);
				}
			}
			else if (!h.isEmpty())
			{
				held.add(Integer.parseInt(h));
			}
		}
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		d.write(new byte[8]);
		d.writeShort(groups.size());
		for (int k = 0; k < groups.size(); k++)
		{
			d.writeShort(groups.get(k));
			d.writeByte(held.contains(k) ? -1 : 1);
			d.writeByte(0);
			d.writeShort(sx(c, xs[k % xs.length]));
			d.writeShort(sy(c, ys[k % ys.length]));
		}
		return b.toByteArray();
	}

	// ------------------------------------------------------------------ levels

	/**
	 * map_data: one map group per level (Group.load): u8 n, u16 w, u16 h, s32 colour, then n
	 * entries of u16 pic (the sub-type), u8 picture id (0: draws nothing), s8 attribute, s16 x,
	 * s16 y. gen/levels.txt gives "world <n>" and then per level "level <i>" and five rows of ten
	 * cells: '.' empty, 'a'..'w' treasure types 1..23, '1'..'6' random treasure classes,
	 * 'A'..'F' boss types 1..6. Rows are rings around the old man (row 0 nearest) and columns
	 * are swing angles from 150 degrees (left) to 30 degrees (right), so every cell lies inside
	 * the hook's reach and the screen for each copy. A boss is written as the last entry.
	 */
	static void writeLevels(Copy c) throws IOException
	{
		List<byte[]> groups = new ArrayList<>();
		List<String> rows = new ArrayList<>();
		for (String s : lines("levels.txt"))
		{
			if (s.startsWith("world"))
			{
				continue;
			}
			if (s.startsWith("level"))
			{
				if (!rows.isEmpty())
				{
					groups.add(level(c, rows));
				}
				rows = new ArrayList<>();
			}
			else
			{
				rows.add(s);
			}
		}
		groups.add(level(c, rows));
		if (groups.size() != 68)
		{
			throw new IllegalStateException("levels.txt must hold 68 levels, got " + groups.size());
		}
		write(asset(c, "map_data"), dataBin(groups));
	}

	static byte[] level(Copy c, List<String> rows) throws IOException
	{
		List<int[]> items = new ArrayList<>();
		int[] boss = null;
		for (int r = 0; r < rows.size(); r++)
		{
			String row = rows.get(r);
			for (int col = 0; col < row.length(); col++)
			{
				char ch = row.charAt(col);
				if (ch == '.')
				{
					continue;
				}
				double angle = Math.toRadians(150 - col * 120.0 / (row.length() - 1));
				double cos = Math.cos(angle), sin = Math.sin(angle);
				// the farthest point along this angle that stays in reach and on screen, and above
				// the fire world's lava, which melts what lies within 30 px (unscaled) of its
				// start at the bottom (TrapLava: 480, 320, 250)
				double max = 0.85 * c.rope;
				max = Math.min(max, (Math.min(c.h * 0.92, c.h - 36) - c.manY) / sin);
				max = Math.min(max, cos > 0 ? (c.w * 0.94 - c.manX) / cos : (c.manX - c.w * 0.06) / -cos);
				double dist = max * (0.4 + 0.15 * r);
				int x = (int) Math.round(c.manX + dist * cos);
				int y = (int) Math.round(c.manY + dist * sin);
				int[] e;
				if (ch >= 'a' && ch <= 'w')
				{
					e = new int[] {ch - 'a', 'b', x, y};
				}
				else if (ch >= '1' && ch <= '6')
				{
					e = new int[] {ch - '1', '`', x, y};
				}
				else if (ch >= 'A' && ch <= 'F')
				{
					e = new int[] {ch - 'A', 'a', x, y};
				}
				else
				{
					throw new IllegalArgumentException("bad level cell '" + ch + "' in " + row);
				}
				if (e[1] == 'a')
				{
					boss = e;
				}
				else
				{
					items.add(e);
				}
			}
		}
		if (boss != null)
		{
			// a boss drops up to two treasures per hit, so it needs at least eight
			if (items.size() < 8)
			{
				throw new IllegalArgumentException("boss level needs 8 treasures: " + rows);
			}
			items.add(boss);
		}
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		d.writeByte(items.size());
		d.writeShort(c.w);
		d.writeShort(c.h);
		d.writeInt(0);
		for (int[] e : items)
		{
			d.writeShort(e[0]);
			d.writeByte(0);
			d.writeByte(e[1]);
			d.writeShort(e[2]);
			d.writeShort(e[3]);
		}
		return b.toByteArray();
	}
}
