/*
 * Holds the serializable game state: which deck count from Const.decks is chosen, the bet from 1
 * to 5, the balance, the play state and running statistics. A round needs deal() first, which
 * takes the total bet from the balance and stamps the time. Then draw() adds the elapsed time and
 * the played counters. handWon() and incBalance() record the winnings. save() writes the whole
 * object to the app cache directory with Java serialization.
 */
package com.galtalix.videopokerhd.core;

import android.content.Context;
import android.util.Log;

import com.galtalix.videopokerhd.Const;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Хранит состояние игры и выполняет простые операции с балансом и ставками
 */
public class Info implements Serializable{
	/**
	 * A fixed serialVersionUID lets files written by save() deserialize again after compatible
	 * class changes.
	 */
	private static final long serialVersionUID = 5089809208788509754L;
	
	/**
	 * Ожидание раздачи
	 */
	public static final int WAIT_DEAL = 0;
	
	/**
	 * Ожидание замены карт
	 */
	public static final int WAIT_DRAW = 1;
	
	/**
	 * Заблокировано
	 */
	public static final int LOCKED = 2;
	
	/**
	 * Режим удвоения
	 */
	public static final int DOUBLING = 3;
	
	private int deckIndex = 0;
	private int bet = 1;
	private float balance = 10000;
	private int state;	
	public int handsPlayed;//раздачи: сыгранные и выигрышные
	public int handsWon;
	public int decksPlayed;//колоды: сыгранные и выигрышные
	public int decksWon;
	
	private long dealTime;
	public long gameTime;//милисекунды
	
	public float cashWon;
	public float cashSpent;
	
	public void incDecks(){
		deckIndex++;
		// Wraps around: stepping past the last index of Const.decks returns to 0.
		if (deckIndex > Const.decks.length-1) deckIndex=0;
	}
	
	public void decDecks(){
		deckIndex--;
		if (deckIndex < 0) deckIndex=Const.decks.length-1;
	}
	
	public void incBet(){
		bet++;
		if (bet > 5) bet = 1;
	}
	
	public void decBet(){
		bet--;
		// The bet cycles within 1..5, so decBet at 1 gives 5, and incBet at 5 gives 1.
		if (bet <= 0) bet = 5;
	}
	
	public int getBet(){
		return bet;
	}
	
	public int getDecks(){
		return Const.decks[deckIndex];
	}
	
	public float getBalance(){
		return balance;
	}
	
	/**
	 * Index i of wins is a hand rank, weighted by Const.scores[9 - i]. So i = 9 reads scores[0]
	 * and i = 1 reads scores[8]. Index 0 is skipped.
	 */
	public int getWin(int[] wins){
		int won = 0;
		for (int i=1; i<wins.length; i++)
			won += Const.scores[9-i] * bet * wins[i];
		return won;
	}
	
	public void incBalance(float won, boolean save){
		balance += won;
		// When save is false the balance changes but cashWon, the statistics total, is left
		// unchanged.
		if (save)
			cashWon += won;
	}
	
	public int getTotalBet(){
		return bet*getDecks();
	}
	
	public void deal(){
		balance -= getTotalBet();
		cashSpent += getTotalBet(); 
		// draw() measures game time from this stamp, so it must follow deal().
		dealTime = System.currentTimeMillis();
	}
	
	public void draw(){
		gameTime += (System.currentTimeMillis()-dealTime);
		handsPlayed++;
		decksPlayed += getDecks();
	}
	
	public void handWon(int[] wins){
		handsWon++;		
		
		int cnt=0;
		// Counts winning decks in wins[1..9], so wins needs 10 entries.
		for (int i=1; i<10; i++)
			cnt += wins[i];
		
		decksWon += cnt;
	}
	
	/**
	 * Selects the largest deck count and the top bet of 5.
	 */
	public void max() {		
		deckIndex = Const.decks.length - 1;
		bet = 5;
	}
	
	public int getState(){
		return state;
	}
	
	public void setState(int state){
		this.state = state;
	}
	
	public void save(Context context){
		try (FileOutputStream fos = new FileOutputStream(context.getCacheDir() + Const.FILE_INFO);
				ObjectOutputStream oos = new ObjectOutputStream(fos)) {
		
			oos.writeObject(this);			
			oos.flush();
			
		} catch (Exception e) {			 
			// Any write failure is only logged; the caller gets no signal.
			Log.e("tag", "Error saveInfo");
		}
	}

	public boolean noMoney(){
		// A total bet equal to the balance is still allowed; only a larger bet counts as no money.
		return getTotalBet() > getBalance();
	}	
}
