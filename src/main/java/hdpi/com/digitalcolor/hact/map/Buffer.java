/*
 * Keeps a scrolling map view in an offscreen image that wraps around in both axes, so map point
 * (mx, my) sits at image pixel (mx % bufferWidth, my % bufferHeight). scroll moves the screen
 * window inside the image. When the window would leave the image, scroll shifts the target origin
 * _bufferX/_bufferY in steps of half the spare margin. buffer then redraws the exposed strips
 * through GroupBuffer.draw, or redraws everything with refresh. paint copies the image into a
 * screen-sized clip and joins the wrapped seams.
 */
package hdpi.com.digitalcolor.hact.map;

import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.pub.Image;

public class Buffer {
  private GroupBuffer buffer;
  private Image imageBuffer;

  private int screenWidth, screenHeight;
  private int bufferWidth, bufferHeight;

  /**
   * Screen's top-left corner relative to the buffered origin; the screen shows map point (bufferX
   * + offsetX, bufferY + offsetY).
   */
  private int offsetX, offsetY;

  /**
   * Origin the image should hold; scroll changes it, and buffer() draws the difference from
   * bufferX, bufferY and then copies it over.
   */
  private int _bufferX, _bufferY;
  // 当前 Buffer 已经 Buffered 的基准位置值。
  private int bufferX, bufferY;
  private Graphics g;

  public Buffer(GroupBuffer buffer, int screenWidth, int screenHeight,
      int bufferWidthOffset, int bufferHeightOffset) {
    // The buffer must be at least one pixel larger than nothing, at least the screen size, and no
    // larger than the map; otherwise the exception is thrown before the image is created.
    if (bufferWidthOffset < 0 || bufferHeightOffset < 0 || screenWidth < 1
        || screenHeight < 1
        || screenWidth + bufferWidthOffset > buffer.getGroupsWidth()
        || screenHeight + bufferHeightOffset > buffer.getGroupsHeight()) {
      throw new IllegalArgumentException();
    }
    this.buffer = buffer;
    this.screenWidth = screenWidth;
    this.screenHeight = screenHeight;

    this.bufferWidth = screenWidth + bufferWidthOffset;
    this.bufferHeight = screenHeight + bufferHeightOffset;
    imageBuffer = Image.createImage(bufferWidth, bufferHeight);
    g = imageBuffer.getGraphics();
    // Fills the whole image for the starting origin 0, 0.
    refresh();
  }

  /** 新位置与已缓冲位置相差不足一个缓冲区大小时只重绘增量部分，否则执行完整刷新。 */
  public void buffer() {
    // Nothing is redrawn when the target origin already matches the drawn one.
    if (bufferX != _bufferX || bufferY != _bufferY) {
      if (Math.abs(bufferX - _bufferX) < bufferWidth
          && Math.abs(bufferY - _bufferY) < bufferHeight) {
        // Each strip is drawn at the new origin of the other axis, so the two strips together
        // cover the exposed L-shaped area; the corner where they meet is drawn twice.
        if (bufferY != _bufferY) {
          refreshY();
        }
        if (bufferX != _bufferX) {
          refreshX();
        }
      } else {
        refresh();
      }
      // refreshX and refreshY read the old origin, so it is only copied after they run.
      bufferX = _bufferX;
      bufferY = _bufferY;
    }
  }

  /**
   * Redraws the whole image for _bufferX, _bufferY in up to four pieces split at the wrap point.
   * Example: bufferWidth 300 and _bufferX 450 give splitX 150, so image columns 150..299 get map x
   * 450..599 and columns 0..149 get map x 600..749. The same split applies vertically, and the
   * fourth draw covers the corner that wraps on both axes.
   */
  public void refresh() {
    int splitX = _bufferX % bufferWidth;
    int splitY = _bufferY % bufferHeight;
    buffer.draw(g, splitX, splitY, bufferWidth - splitX, bufferHeight - splitY,
        _bufferX, _bufferY);
    if (splitX > 0) {
      buffer.draw(g, 0, splitY, splitX, bufferHeight - splitY, _bufferX
          + bufferWidth - splitX, _bufferY);
    }
    if (splitY > 0) {
      buffer.draw(g, splitX, 0, bufferWidth - splitX, splitY, _bufferX,
          _bufferY + bufferHeight - splitY);
    }
    if (splitX > 0 && splitY > 0) {
      buffer.draw(g, 0, 0, splitX, splitY, _bufferX + bufferWidth - splitX,
          _bufferY + bufferHeight - splitY);
    }
  }

  /** 刷新新增的 X 增量部分 */
  public void refreshX() {
    int splitY = _bufferY % bufferHeight;
    // The exposed columns start at the smaller origin's wrapped column and are |Δ| wide. Moving
    // right, they show map x from bufferX + bufferWidth, the pixels just past the old right edge,
    // which land on the stale left columns. Moving left, they show map x from _bufferX. The two
    // calls split the strip at splitY, as refresh does.
    drawWrapX(Math.min(bufferX, _bufferX) % bufferWidth, splitY,
        Math.abs(_bufferX - bufferX), bufferHeight - splitY, _bufferX > bufferX ? bufferX
            + bufferWidth : _bufferX,
        _bufferY);
    if (splitY > 0) {
      drawWrapX(Math.min(bufferX, _bufferX) % bufferWidth, 0, Math
          .abs(_bufferX - bufferX), splitY,
          _bufferX > bufferX ? bufferX + bufferWidth : _bufferX, _bufferY
              + bufferHeight - splitY);
    }
  }

  /**
   * Draws a column strip that may run past the image's right edge by splitting it there. Example:
   * bufferWidth 300, col 250, w 100 draws 50 columns at 250 for map x mapX, then 50 at column 0
   * for map x mapX + 50.
   */
  private void drawWrapX(int col, int row, int w, int h, int mapX, int mapY) {
    int first = Math.min(w, bufferWidth - col);
    buffer.draw(g, col, row, first, h, mapX, mapY);
    if (w > first) {
      buffer.draw(g, 0, row, w - first, h, mapX + first, mapY);
    }
  }

  /** 刷新新增的 Y 增量部分 */
  public void refreshY() {
    int splitX = _bufferX % bufferWidth;
    // Example: bufferHeight 200 and bufferY 100 moving to 150 give a 50-row strip at image row 100
    // holding map rows 300..349, since 300 % 200 is 100. The second draw covers the columns left
    // of splitX, which hold map x past the right seam.
    buffer.draw(g, splitX,
        Math.min(bufferY, _bufferY) % bufferHeight, bufferWidth - splitX,
        Math.abs(_bufferY - bufferY), _bufferX, _bufferY > bufferY ? bufferY
            + bufferHeight : _bufferY);
    if (splitX > 0) {
      buffer.draw(g, 0, Math.min(bufferY, _bufferY) % bufferHeight, splitX,
          Math.abs(_bufferY - bufferY), _bufferX + bufferWidth - splitX,
          _bufferY > bufferY ? bufferY + bufferHeight : _bufferY);
    }
  }

  public void scrollTo(int destX, int destY) {
    // The delta is measured from the screen's map position bufferX + offsetX.
    scroll(destX - bufferX - offsetX, destY - bufferY - offsetY);
  }

  public void scroll(int deltaX, int deltaY) {
    int _deltaBufferX = 0, _deltaBufferY = 0;
    // Half of the spare margin; the origin moves in multiples of it. Subtraction binds tighter
    // than >>, so this is (bufferWidth - screenWidth) / 2 rounded down.
    int paddingW = bufferWidth - screenWidth >>1;
    int paddingH = bufferHeight - screenHeight >>1;
    // X 增量
    if (deltaX != 0) {
      // 左端滚屏
      if (offsetX + deltaX < 0) {
        // 如果超出边界，则只滚动到边界。
        if (bufferX + offsetX + deltaX < 0) {
          // Clamps the move so the screen stops at map x 0.
          deltaX = - (bufferX + offsetX) ;
        }
        _deltaBufferX = -paddingW;
        if (offsetX + deltaX < _deltaBufferX) {
          // Shifts the origin left by the overshoot, rounded up to whole paddings. Example:
          // paddingW 40, offsetX 10, deltaX -100 give an overshoot of 90, so 3 steps, -120.
          // offsetX becomes 10 - 100 + 120 = 30, and with bufferX 500 the screen moves from map x
          // 510 to 380 + 30 = 410.
          _deltaBufferX = -(int) (Math
              .abs(offsetX + deltaX) / paddingW
              + ((Math.abs(offsetX + deltaX)
                  % paddingW > 0) ? 1 : 0))
              * paddingW;
        }
        // The origin cannot go below map 0; whatever move remains is absorbed by offsetX.
        if (bufferX + _deltaBufferX < 0) {
          _deltaBufferX = -bufferX;
        }
        // 右端滚屏
      } else if (offsetX + deltaX + screenWidth > bufferWidth) {
        if (bufferX + offsetX + deltaX + screenWidth > buffer
            .getGroupsWidth()) {
          // Clamps so the screen's right edge stops at the map width.
          deltaX = buffer.getGroupsWidth() - screenWidth - bufferX - offsetX;
        }
        _deltaBufferX = paddingW ;
        if (offsetX + deltaX + screenWidth > bufferWidth + _deltaBufferX) {
          // Takes how far the screen's right edge overshoots the buffer's, deltaX minus
          // (bufferWidth - offsetX - screenWidth), and rounds it up to whole paddings.
          _deltaBufferX = (int) ((deltaX - (bufferWidth
              - offsetX - screenWidth))
              / paddingW + ((deltaX
              - (bufferWidth - offsetX - screenWidth))
              % paddingW > 0 ? 1 : 0))
              * paddingW;
        }
        if (bufferX + _deltaBufferX + bufferWidth > buffer
            .getGroupsWidth()) {
          // Keeps the whole buffer inside the map.
          _deltaBufferX = buffer.getGroupsWidth() - bufferWidth - bufferX;
        }
      }
      // 偏移值修正
      offsetX = offsetX + deltaX - _deltaBufferX;
    }
    // Y 增量
    if (deltaY != 0) {
      // 上端滚屏
      if (offsetY + deltaY < 0) {
        if (bufferY + offsetY + deltaY < 0) {
          deltaY = - (bufferY + offsetY) ;
        }
        // The vertical branch mirrors the horizontal one, using paddingH and the map height.
        _deltaBufferY = -paddingH;
        if (offsetY + deltaY < _deltaBufferY) {
          _deltaBufferY = -(Math.abs(offsetY + deltaY)
              / paddingH + (Math.abs(offsetY + deltaY)
              % paddingH > 0 ? 1 : 0))*paddingH;
        }
        if (bufferY + _deltaBufferY < 0) {
          _deltaBufferY = -bufferY;
        }
        // 下端滚屏
      } else if (offsetY + deltaY + screenHeight > bufferHeight) {
        if (bufferY + offsetY + deltaY + screenHeight > buffer
            .getGroupsHeight()) {
          deltaY = buffer.getGroupsHeight() - screenHeight - bufferY - offsetY;
        }
        _deltaBufferY = paddingH;
        if (offsetY + deltaY + screenHeight > bufferHeight + _deltaBufferY) {
          _deltaBufferY =((deltaY - (bufferHeight - offsetY - screenHeight))
              / paddingH)+((deltaY - (bufferHeight - offsetY - screenHeight))
                  % paddingH > 0 ? 1 : 0);
          _deltaBufferY*=paddingH;
        }
        if (bufferY + _deltaBufferY + bufferHeight > buffer
            .getGroupsHeight()) {
          _deltaBufferY = buffer.getGroupsHeight() - bufferHeight - bufferY;
        }
      }
      // 偏移值修正
      offsetY = offsetY + deltaY - _deltaBufferY;
    }
    // buffer 增量值统一修正
    if (_deltaBufferX != 0 || _deltaBufferY != 0) {
      _bufferX += _deltaBufferX;
      _bufferY += _deltaBufferY;
      // The checks above treat bufferX/bufferY as the current origin; buffer() redraws the exposed
      // area and copies _bufferX/_bufferY into them for the next scroll.
      buffer();
    }
  }

  public void paint(Graphics g, int x, int y) {
    int splitX = bufferX % bufferWidth;
    int splitY = bufferY % bufferHeight;
    // Puts image column splitX, which holds map x bufferX, at x - offsetX, so screen position x
    // shows map x bufferX + offsetX.
    int _x=x - offsetX - splitX,_y=y - offsetY - splitY;
    int clipX=g.getClipX();
    int clipY=g.getClipY();
    int clipW= g.getClipWidth();
    int clipH=g.getClipHeight();
    // Limits drawing to the screen area; the caller's clip saved above is put back at the end.
    g.setClip(x,y,screenWidth,screenHeight);
    g.drawImage(imageBuffer, _x,_y, 20);
    // The other three copies sit twice the buffer size away with different anchors, covering the
    // parts of the screen past the first copy's right and bottom edges, where the wrapped columns
    // and rows appear.
    g.drawImage(imageBuffer,bufferWidth*2+_x, _y, 24);
    g.drawImage(imageBuffer,_x, bufferHeight*2+_y, 36);
    g.drawImage(imageBuffer,bufferWidth*2+_x,bufferHeight*2+_y, 40);
    g.setClip(clipX,clipY,clipW,clipH);
  }
}
