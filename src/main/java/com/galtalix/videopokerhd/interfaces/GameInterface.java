package com.galtalix.videopokerhd.interfaces;

/**
 * Events raised during the deal, draw and doubling phases of a hand. onEndDoubling takes a boxed
 * Boolean, so unlike the hideCards flag it may be null.
 */
public interface GameInterface {
	
	/**
	 * Invokes when cards deal ended
	 */
	public void onDealEnd();
	
	/**
	 * Invokes when draw result received
	 * @param hand - hand
	 * @param wins - winning decks per hand
	 */
	public void onDrawResult(int hand, int[] wins);
	
	/**
	 * Invokes when draw animation ended
	 * @param won - total win
	 * @param wins - winning decks per hand
	 */
	public void onDrawEnd(int won, int[] wins);
	
	/**
	 * Invokes when card is clicked
	 * @param isHold - is card held
	 * @param pos - card slot
	 * @param card - card value
	 */
	public void onCardClick(boolean isHold, int pos, int card);
	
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
	 * @param winning
	 * @param hideCards
	 */
	public void onDoublingResult(float winning, boolean hideCards);

}
