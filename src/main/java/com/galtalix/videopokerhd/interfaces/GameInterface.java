package com.galtalix.videopokerhd.interfaces;

/**
 * Events raised during the deal, draw and doubling phases of a hand. onEndDoubling takes a boxed
 * Boolean, so unlike the doubleWin flag it may be null.
 */
public interface GameInterface {
	
	/**
	 * Invokes when cards deal ended
	 */
	public void onDealEnd();
	
	/**
	 * Invokes when draw result received
	 * @param hand - hand
	 * @param result - cards
	 */
	public void onDrawResult(int hand, int[] result);
	
	/**
	 * Invokes when draw animation ended
	 * @param hand - hand
	 * @param result - cards
	 */
	public void onDrawEnd(int hand, int[] result);
	
	/**
	 * Invokes when card is clicked
	 * @param doubling - is doubling active
	 * @param row - card row
	 * @param value - card value
	 */
	public void onCardClick(boolean doubling, int row, int value);
	
	/**
	 * Invokes when user start double
	 */
	public void onCreateDoubling();
	
	/**
	 * Invokes when doubling cards deal started
	 */
	public void onStartDoubling();
	
	/**
	 * Invokes when doubling cards deal ended
	 */
	public void onEndDoubling(Boolean result);
	
	/**
	 * Invokes when double request received
	 * @param amount
	 * @param doubleWin
	 */
	public void onDoublingResult(float amount, boolean doubleWin);

}
