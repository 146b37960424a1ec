/*
 * Callbacks that a host implements for paid-item and online screens. They cover mode get and set,
 * painting of the SMS, score, challenge, give-up, friends, login and upload screens, button
 * drawing, and navigation back to other screens. feeEnd and uploadEnd report results. It declares
 * the same drawCell signature as ITable but does not extend it.
 */
package mdpi.st.channel;

public interface IFee
{
    public void setMode(int mode);
    public int  getMode();

    /**
    * 绘制SMS界面
    */
    public void paintSms(int mode, int sy, String title);

    /**
    * 初始化短信信息
    */
    public void initSmsInfo(int gameCode, int ctrlCode, String pal);
    public void feeEnd(boolean bool, int type);
    public void enableSysPause(boolean enable);

    public void paintJifen(int h, String msg);

    /**
    * 绘制qq挑战
    */
    public void paintQQChanllenge(int h, String title);

    /**
    * 绘制qq认输
    */
    public void paintQQGiveUp(int h, String title);

    /**
    * 绘制qq好友
    */
    public void paintQQFriends(int h, String title);

    /**
    * 绘制qq登录
    */
    public void paintQQLogin(String title);
    public void paintUpload(int h, String title);
    public void drawQQNetOKBtn(String tips,int h);
    public void drawQQNetBackBtn(String tips,int h);

    public void toFight();
    public void backFight();
    public void backToMM();
    public void backToGM();
    public void setQQFriend_ShowData();
    
    public void   uploadEnd(int state);
    public void   drawCell(int x, int y, int W, int H, int RowIndex, int ColIndex, boolean bSelected, int CellID, int CellData);    
}
