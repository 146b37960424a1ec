package hdpi.com.digitalcolor.text;

/**
 * 滚动条。Only passed around as a type: Info keeps one (setScrollBar) and hands it to
 * TextPainter.drawText/drawTextWithImage, which do not use it. TextUtil.drawScrollBar draws one.
 */
public class ScrollBar {
}
