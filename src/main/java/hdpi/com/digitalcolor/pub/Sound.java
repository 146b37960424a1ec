package hdpi.com.digitalcolor.pub;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

import main.STA;

/**
 * 声音：背景音乐和短音效。
 * <p>
 * Sounds are raw resource ids (R.raw.*). Music plays through one MediaPlayer, short sounds through
 * a SoundPool filled by initShortSounds. The gains are kept in GCanvas.soundGain (music) and
 * GCanvas.shortSoundGain (short sounds), 0 to MAX_GAIN; 0 is silent, and silent music is not
 * played at all. A sound the platform cannot open (MediaPlayer.create gives null) is simply not
 * heard.
 */
public class Sound
{
	/** 音量上限：设置界面按 25 一档，0 到 100 */
	private static final int MAX_GAIN = 100;

	/** 同时播放的音效数 */
	private static final int MAX_STREAMS = 4;

	private static MediaPlayer music;
	/** 当前（或静音时记下的）音乐，-1 表示没有 */
	private static int musicID = -1;
	private static boolean musicLoop;
	/** 后台暂停时为 true */
	private static boolean paused;
	/** 恢复时需要继续播放音乐 */
	private static boolean resumeMusic;

	private static SoundPool soundPool;
	/** R.raw id -> SoundPool 的音效 id */
	private static HashMap<Integer, Integer> shortSounds = new HashMap<Integer, Integer>();

	/**
	 * Stops everything and makes a new, empty SoundPool. The gains are kept.
	 */
	public static synchronized void init()
	{
		stop();
		paused = false;
		resumeMusic = false;
		if (soundPool != null)
			soundPool.release();
		shortSounds.clear();
		AudioAttributes attributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		soundPool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS).setAudioAttributes(attributes).build();
	}

	/**
	 * Loads the short sounds, so that playShortSound can play them at once.
	 */
	public static synchronized void initShortSounds(int[] ids)
	{
		if (soundPool == null)
			init();
		for (int i = 0; i < ids.length; i++)
			loadShortSound(ids[i]);
	}

	/**
	 * Plays a short sound once, at the short sound gain. A sound not given to initShortSounds is
	 * loaded now and heard from the next call on.
	 */
	public static synchronized void playShortSound(int id)
	{
		if (soundPool == null || paused || GCanvas.shortSoundGain <= 0)
			return;
		Integer soundID = shortSounds.get(id);
		if (soundID == null)
		{
			loadShortSound(id);
			return;
		}
		float volume = toVolume(GCanvas.shortSoundGain);
		soundPool.play(soundID, volume, volume, 1, 0, 1f);
	}

	/**
	 * Plays music over and over. If that music is already looping it goes on, with the current gain.
	 */
	public static synchronized void loopMusic(int id)
	{
		if (music != null && musicID == id && musicLoop && (isPlaying() || resumeMusic))
		{
			setMusicVolume();
			return;
		}
		startMusic(id, true);
	}

	/**
	 * Plays music once, replacing any music playing.
	 */
	public static synchronized void playMusic(int id)
	{
		startMusic(id, false);
	}

	/**
	 * Stops the music. Short sounds already playing run on.
	 */
	public static synchronized void stop()
	{
		releaseMusic();
		musicID = -1;
		musicLoop = false;
		resumeMusic = false;
	}

	/**
	 * Sets both gains, 0 to MAX_GAIN. Looping music muted by gain 0 starts again when the gain is
	 * raised.
	 */
	public static synchronized void setSoundGain(int musicGain, int soundGain)
	{
		GCanvas.soundGain = musicGain;
		GCanvas.shortSoundGain = soundGain;

		if (musicGain <= 0)
		{
			// 静音：释放播放器，但记住循环的曲目
			releaseMusic();
			resumeMusic = false;
		}
		else if (music != null)
		{
			setMusicVolume();
		}
		else if (musicID != -1 && musicLoop)
		{
			startMusic(musicID, true);
		}
	}

	public static synchronized int getMusicGain()
	{
		return GCanvas.soundGain;
	}

	/**
	 * 进入后台：暂停音乐和音效。
	 */
	public static synchronized void hideNotify()
	{
		if (paused)
			return;
		paused = true;
		if (music != null && isPlaying())
		{
			try
			{
				music.pause();
				resumeMusic = true;
			}
			catch (IllegalStateException e)
			{
				resumeMusic = false;
			}
		}
		if (soundPool != null)
			soundPool.autoPause();
	}

	/**
	 * 回到前台：继续 hideNotify 暂停的音乐和音效。
	 */
	public static synchronized void showNotify()
	{
		if (!paused)
			return;
		paused = false;
		if (music != null && resumeMusic)
			startPlayer();
		resumeMusic = false;
		if (soundPool != null)
			soundPool.autoResume();
	}

	private static void startMusic(int id, boolean loop)
	{
		releaseMusic();
		musicID = id;
		musicLoop = loop;
		resumeMusic = false;
		if (GCanvas.soundGain <= 0)
			return;

		Context context = STA.sta;
		if (context == null)
			return;
		try
		{
			music = MediaPlayer.create(context, id);
		}
		catch (RuntimeException e)
		{
			music = null;
		}
		if (music == null)
		{
			Debug.print("Sound", "cannot play music " + id);
			return;
		}
		music.setLooping(loop);
		setMusicVolume();
		if (paused)
			resumeMusic = true;		// 等 showNotify 再播放
		else
			startPlayer();
	}

	private static void startPlayer()
	{
		try
		{
			music.start();
		}
		catch (IllegalStateException e)
		{
			Debug.print("Sound", "music start failed: " + e);
		}
	}

	private static void releaseMusic()
	{
		if (music == null)
			return;
		try
		{
			music.stop();
		}
		catch (IllegalStateException e)
		{
		}
		music.release();
		music = null;
	}

	private static boolean isPlaying()
	{
		try
		{
			return music.isPlaying();
		}
		catch (IllegalStateException e)
		{
			return false;
		}
	}

	private static void setMusicVolume()
	{
		float volume = toVolume(GCanvas.soundGain);
		try
		{
			music.setVolume(volume, volume);
		}
		catch (IllegalStateException e)
		{
		}
	}

	private static void loadShortSound(int id)
	{
		Context context = STA.sta;
		if (context == null || soundPool == null || shortSounds.containsKey(id))
			return;
		try
		{
			shortSounds.put(id, soundPool.load(context, id, 1));
		}
		catch (RuntimeException e)
		{
			Debug.print("Sound", "cannot load sound " + id);
		}
	}

	/** Gain 0..MAX_GAIN to a MediaPlayer / SoundPool volume 0..1. */
	private static float toVolume(int gain)
	{
		if (gain <= 0)
			return 0f;
		if (gain >= MAX_GAIN)
			return 1f;
		return gain / (float) MAX_GAIN;
	}
}
