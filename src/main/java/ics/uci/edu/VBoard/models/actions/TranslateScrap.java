package ics.uci.edu.VBoard.models.actions;

public class TranslateScrap extends VBAction{
	
	public int deltaX;
	public int deltaY;
	
	public TranslateScrap(int x, int y){
		deltaX = x;
		deltaY = y;
	}

	@Override
	public String getAction() {
		return "Translate Scrape";
	}
	
}
