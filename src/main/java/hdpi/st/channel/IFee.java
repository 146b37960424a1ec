/*
 * Declares the callbacks the hosting screen implements: drawing methods that take positions, ids
 * and text, a setMode/getMode pair, navigation calls, and completion notifications such as feeEnd
 * and uploadEnd. drawCell has the same signature as ITable.drawCell.
 */
package hdpi.st.channel;

public interface IFee {

	void enableSysPause(boolean isEnable);

	void paintJifen(int index, String str);

	void paintQQLogin(String str);
	
	void drawCell(int x, int y, int w, int h, int r, int c, boolean Selected, int id, int index);

	void paintQQFriends(int type, String text);
	
	void paintQQGiveUp(int type, String text);
	
	void paintQQChanllenge(int type, String text);

	void paintUpload(int isSucess, String showText);
	
	void setQQFriend_ShowData();
	void paintSms(int result,int idx,String str);
	
	void backToGM();
	
	void backFight();
	
	void setMode(int m);
	
	int getMode();
	void uploadEnd(int score);
	
	void toFight();
	void backToMM();
	
	void feeEnd(boolean result, int ResNum);
	void initSmsInfo(int type, int idx, String code);
	public void drawQQNetOKBtn(String str,int id);
	public void drawQQNetBackBtn(String str,int id);
}
