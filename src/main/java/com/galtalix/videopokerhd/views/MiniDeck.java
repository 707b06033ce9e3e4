/*
 * Shows a five-card miniature hand dealt from its own 52-card deck and scores it through
 * Core.checkHand. deal refills the deck and turns every card face down, and updateCard pins a held
 * card or releases it. draw fills each unpinned slot with a random remaining card and returns the
 * hand value. After a delay it flips all faces and shows a half-transparent hider when the hand is
 * zero, and isWin reads that hider.
 */
package com.galtalix.videopokerhd.views;

import com.galtalix.afgl.anime.AnimeAlpha;
import com.galtalix.afgl.anime.AnimeListener;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.helpers.Task;
import com.galtalix.afgl.textures.BitmapHolder;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.videopokerhd.core.Core;

import java.util.ArrayList;

public class MiniDeck extends Sprite {

	/**
	 * Sprite id meaning no card is fixed in the slot; it lies outside the range 0 to 51 that deal
	 * fills the deck with.
	 */
	private static final int EMPTY = 100;
	
	private SceneView scene;
	
	private ArrayList<Sprite> cardSprites;
	
	private ArrayList<Integer> deck;
	
	private Sprite hider;
	
	private int hand;
	
	private int frontIndex;
	private int backIndex;
	
	public MiniDeck(SceneView scene, Entity owner, float x, float y, int frontIndex, int backIndex) {
		super(x, y, new Texture(BitmapHolder.empty));
		setSize(120, 67.5f);
		this.scene = scene;
		this.frontIndex = frontIndex;
		this.backIndex = backIndex;
		
		owner.addChild(this);
		
		cardSprites = new ArrayList<Sprite>();
		for (int i = 0; i < 5; i++) {
			// Slots sit 17 units apart starting at 25.75, so the fifth card centers at 93.75
			// inside the 120-wide sprite.
			Sprite card = new Sprite(25.75f + i * 17, height / 2, bx());
			addChild(card);
			cardSprites.add(card);
		}
		
		hider = new Sprite(width / 2, height / 2, tx("hider.png"));
		hider.setVisible(false);
		hider.setAnimateOnShow(false);
		addChild(hider);
		
		deck = new ArrayList<Integer>();
	}
	
	public void setTextures(int frontIndex, int backIndex) {
		this.frontIndex = frontIndex;
		this.backIndex = backIndex;
		for (int i = 0; i < 5; i++) {
			// Only face-down slots get the new back; face-up cards keep their old front until they
			// are next repainted.
			if (cardSprites.get(i).getId() == EMPTY) {
				cardSprites.get(i).updateTexture(bx());
			}
		}
	}
	
	public Texture fx(int card) {
		return scene.ltx("gfx/game/cards_mini/" + frontIndex + "/" + card + ".png");
	}
	
	public Texture bx() {
		return scene.ltx("gfx/game/cards_mini/back/" + backIndex + ".png");
	}
	
	public Texture tx(String path) {
		return scene.ltx("gfx/game/" + path);
	}
	
	public void updateCard(boolean isHold, int pos, int card) {
		// The five cards were the first children added, so pos 0 to 4 picks a card; a held card
		// must still be in the deck, since indexOf gives -1 otherwise and remove(int) throws.
		Sprite item = (Sprite) childs.get(pos);
		if (isHold) {
			item.updateTexture(fx(card));
			item.setId(card);
			deck.remove(deck.indexOf(card));
		} else {
			item.updateTexture(bx());
			item.setId(EMPTY);
			deck.add(card);
		}
	}
	
	public void deal() {
		deck.clear();
		for (int i = 0; i < 52; i++) {
			deck.add(i);
		}
		
		hider.setVisible(false);
		
		for (Sprite item : cardSprites) {
			item.updateTexture(bx());
			item.setId(EMPTY);
		}
	}
	
	public int draw() {
		ArrayList<Integer> cards = new ArrayList<Integer>();
		for (Sprite item : cardSprites) {
			if (item.getId() != EMPTY) {
				cards.add(item.getId());
			} else {
				int cardId = (int) (Math.random() * deck.size());
				int value = deck.get(cardId);
				// drawn card leaves the deck so it cannot be dealt twice
				deck.remove(cardId);
				cards.add(value);
				item.setId(value);
			}
		}
		
		scene.addTask(new Task(800) {
			@Override
			public void run() {
				for (Sprite item : cardSprites) {
					item.updateTexture(fx(item.getId()));
				}
				hider.setAlpha(0.5f);
				// The task reads the hand field, which is assigned just after scheduling, so the
				// hider follows this draw's result once the task runs.
				hider.setVisible(hand == 0);
			}
		});
		
		hand = Core.checkHand(cards);

		return hand;
	}
	
	public void show(boolean visible) {
		deal();
		
		if (visible) {
			if (!isVisible()) {
				setAlphaChilds(0.0f);
				setVisible(true);
				scene.addAnime(new AnimeAlpha(this, 0.0f, 1.0f, 100));
			}
		} else {
			if (isVisible()) {
				AnimeAlpha anime = new AnimeAlpha(this, 1.0f, 0.0f, 100);
				anime.setAnimeListener(new AnimeListener() {
					@Override
					public void onAnimeStart() {

					}

					@Override
					public void onAnimeFinish() {
						setVisible(false);
						hider.setVisible(false);
					}
				});
				scene.addAnime(anime);
			}
		}
	}
	
	public boolean isWin() {
		return !hider.isVisible();
	}

}
