package hdpi.com.digitalcolor.pub;

/**
 * 播放器句柄。Only used as a field type (GCanvas.curPlayer, GSPlay.sndCover); all playing is done
 * by the static methods of Sound.
 */
public class SoundPlayer
{
}
