// Minimal placeholder generator: silent sounds for every R.raw name, a solid icon, an empty assets dir.
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class AssetGen
{
	public static void main(String[] args) throws Exception
	{
		Path out = Paths.get(args[0]);
		Path raw = out.resolve("res/raw");
		Path drawable = out.resolve("res/drawable");
		Files.createDirectories(raw);
		Files.createDirectories(drawable);
		Files.createDirectories(out.resolve("assets"));
		String r = new String(Files.readAllBytes(Paths.get("src/main/java/MS/TJ/golderIII/OAS/R.java")), "UTF-8");
		Matcher rawClass = Pattern.compile("class raw \\{([^}]*)\\}").matcher(r);
		rawClass.find();
		Matcher name = Pattern.compile("int (\\w+)=").matcher(rawClass.group(1));
		while (name.find())
		{
			Files.write(raw.resolve(name.group(1) + ".wav"), silentWav(800));
		}
		BufferedImage icon = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 48; y++)
		{
			for (int x = 0; x < 48; x++)
			{
				icon.setRGB(x, y, 0xD4A017);
			}
		}
		ImageIO.write(icon, "png", new File(drawable.toFile(), "icon.png"));
	}

	// 8 kHz mono 8-bit PCM, all samples at the silent midpoint 0x80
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
}
