package com.galtalix.videopokerhd.core;

import java.util.ArrayList;
import java.util.Collections;

public class Core {
	
	public static final int NONE = 0;
	
	public static final int JACK_OR_BETTER = 1;
	
	public static final int TWO_PAIR = 2;
	
	public static final int THREE_OF_KIND = 3;
	
	public static final int STRAIGHT = 4;
	
	public static final int FLUSH = 5;
	
	public static final int FULL_HOUSE = 6;
	
	public static final int FOUR_OF_KIND = 7;
	
	public static final int STRAIGHT_FLUSH = 8;
	
	public static final int ROYAL_FLUSH = 9;
	
	/**
	 * Проверка на выигрышную комбинацию
	 * @param cards массив открытых карт
	 * @return 0, если выигрыш отсутствует<br />
	 * 		JACK_OR_BETTER, если есть пара валетов или больше <br />
			TWO_PAIR, если две пары<br />
			THREE_OF_KIND, если три карты одного достоинства<br />
			STRAIGHT, если стрит (5 карт по порядку)<br />
			FLUSH, если флеш (5 карт одной масти)<br />
			FULL_HOUSE, если фул-хаус (три карты одного достоинства и две карты одного достоинства)<br />
			FOUR_OF_KIND, если 4 карты одного достоинства<br />
			STRAIGHT_FLUSH, если стрит-флеш (5 карт одной масти по порядку)<br />
			ROYAL_FLUSH, если роял-флеш (5 одной масти с 10 по туз)<br />			
	 */
	public static int checkHand(ArrayList<Integer> cards) {
		// Cards are ints 0..51: value / 4 is the face (0..12) and value % 4 the suit (0..3).
		// Sorting a copy leaves the caller's list in its order.
		ArrayList<Integer> lCards = (ArrayList<Integer>) cards.clone();
		Collections.sort(lCards);
		int result = NONE;
		int[] cardFaces = new int[13];
		int[] cardSuits = new int[4];
		
		int i;
		
		for(i=0; i<lCards.size(); i++) {
			cardFaces[lCards.get(i) / 4]++;
			cardSuits[lCards.get(i) % 4]++;
		}
		
		int pairCnt = 0;
		int threeCnt = 0; 
		
		// getHand keeps the highest rank seen, so the checks may run in any order. Four of a kind
		// ends the scan because nothing else in the face counts outranks it.
		for (i = 0; i<cardFaces.length; i++) {
			if(cardFaces[i] == 4){
				result = getHand(result, FOUR_OF_KIND);
				break;
			} else if (cardFaces[i] == 3) {
				result = getHand(result, THREE_OF_KIND);
				threeCnt++;
			} else if (cardFaces[i] == 2) {
				if (i<4) //валеты или больше
					result = getHand(result, JACK_OR_BETTER);
				pairCnt++;
			}

		}
				
		// A pair next to three of a kind counts once here and becomes a full house below.
		if(pairCnt==2) {
			result = getHand(result, TWO_PAIR);
		}
		
		if(pairCnt==1 && threeCnt==1) {
			result = getHand(result, FULL_HOUSE);
		}
		
		//проверка на стрит и стрит-флеш
		
		boolean haveStraight = true;
		// Sorted values differing by exactly 4 mean the same suit and the next face, e.g. 4, 8,
		// 12, 16, 20. Ace-to-five of one suit steps 36 from the ace to the five, e.g. 1, 37, 41,
		// 45, 49.
		boolean haveStraightFlush = true;
		
		// A straight has sorted faces rising by exactly 1. Ace-to-five shows as face 0 followed by
		// face 9, so that gap is forgiven only at i == 0, in the straight and the straight flush.
		for(i = 0; i<lCards.size()-1; i++) {
			//стрит
			if((lCards.get(i+1) / 4 - lCards.get(i) / 4) != 1) {
				haveStraight = false;
			}
			//стрит от туза до пятёрки
			if(i==0 &&
					lCards.get(0)/4 == 0 && lCards.get(1) / 4 == 9)
					haveStraight = true;
			//стрит-флеш
			if (lCards.get(i+1) - lCards.get(i) != 4 && !(i == 0 && lCards.get(1) - lCards.get(0) == 36)) {
				haveStraightFlush = false;
			}
		}
		
		if(haveStraight) {
			result = getHand(result, STRAIGHT);
		}
		
		if(haveStraightFlush) {
			result = getHand(result, STRAIGHT_FLUSH);
		}
		
		//роял-флеш
		if(haveStraightFlush && lCards.get(1) / 4 == 1) {
			// A straight flush whose second card is a king (face 1) is the ace-high one;
			// ace-to-five has a five there.
			result = getHand(result, ROYAL_FLUSH);
		}
		
		//флеш
		for(i=0; i<cardSuits.length; i++) {
			// A straight flush already outranks this, so the later flush check cannot lower the
			// result.
			if(cardSuits[i] == 5) {
				result = getHand(result, FLUSH);
			}
		}
		
		return result;
	}	
	
	//выбор старшей комбинации
	private static int getHand(int oldState, int newState){
		if (newState > oldState) 
			return newState;
		else return oldState;
	}
}
