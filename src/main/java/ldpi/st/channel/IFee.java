/*
 * Callbacks through which the channel layer reports results and hands drawing and screen changes
 * to the host game. These cover charge results, score-wall and upload screens, menu navigation,
 * table cells, and friend, challenge and login screens. The implementer owns all painting; this
 * interface only carries the arguments.
 */
package ldpi.st.channel;

public interface IFee {
	// 计费系统
	public void backFight();

	/**
	 * successful tells the outcome, and feenum identifies which charge was attempted.
	 */
	public void feeEnd(boolean successful, int feenum);

	// 积分墙
	public void paintJifen(int tip, String title);

	public void enableSysPause(boolean bEnable);
	
	// 自定义排行榜
	public void uploadEnd(int status);
	public void paintUpload(int tip, String msg);

	public void toFight();
	
	public void backToMM();

	public void backToGM();
	
	/**********************************************************/
	//表格
	public void drawCell(int drawX, int drawY, int w, int h, int row, int col, boolean isSelectedCell, int id, int data);
	public void setQQFriend_ShowData();
	public void drawQQNetOKBtn(String s, int BtnH);
	public void drawQQNetBackBtn(String s, int BtnH);

	public int getMode();
	/**
	 * setMode and getMode let the caller store and read back a mode flag on the implementer.
	 */
	public void setMode(int flag);
	public void paintSms(int tip, int flag, String num);
	public void paintQQFriends(int tip, String title);
	public void paintQQChanllenge(int tip, String num);
	public void paintQQGiveUp(int tip, String num);
	public void paintQQLogin(String msg);

	public void initSmsInfo(int v1, int v2, String v3);
	
}
