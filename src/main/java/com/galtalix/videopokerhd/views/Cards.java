/*
 * Shows the five-card poker hand and runs its game rounds. genRandomCards shuffles out five cards
 * and leaves the rest in the deck, which deal() turns over face up or face down and draw() later
 * refills from. Each sprite's id holds the card it shows, or EMPTY before a deal. A hold marker
 * added as a sprite child marks a kept card. The hand, hold and doubling results go out through
 * the GameInterface listener, and the Info state decides what a tap does.
 */
package com.galtalix.videopokerhd.views;

import android.graphics.Color;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.anime.AnimeAlpha;
import com.galtalix.afgl.anime.AnimeListener;
import com.galtalix.afgl.anime.AnimeScale;
import com.galtalix.afgl.anime.RepeatListener;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Panel;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.helpers.Task;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.videopokerhd.Dynamics;
import com.galtalix.videopokerhd.R;
import com.galtalix.videopokerhd.SoundPlayer;
import com.galtalix.videopokerhd.core.Core;
import com.galtalix.videopokerhd.core.Info;
import com.galtalix.videopokerhd.interfaces.GameInterface;

import java.util.ArrayList;

public class Cards extends Panel implements EntityClickListener {
    /**
     * Sprite id for a slot with no card; it lies outside the card ids 0..51, so it can never clash
     * with a real card.
     */
    private static final int EMPTY = 100;
    private SceneView scene;
    private GameInterface listener;

    private ArrayList<Integer> cards;
    private ArrayList<Integer> deck;
    private ArrayList<Sprite> cardSprites;
    private Sprite handPanel;
    private TextSprite handText;
    private int frontIndex;
    private int backIndex;
    /**
     * Hand names from the string resource, indexed by the hand number that win() receives.
     */
    private String[] hands;
    private Info info;

    public Cards(BaseGameActivity context, SceneView scene, GameInterface listener,
                 Info info, int frontIndex, int backIndex) {
        super(300, 680, 600, 135);
        this.scene = scene;
        this.listener = listener;
        this.frontIndex = frontIndex;
        this.backIndex = backIndex;
        this.info = info;
        scene.addChild(this);

        cardSprites = new ArrayList<>();
        deck = new ArrayList<>();

        for(int i = 0; i < 5; i++) {
            // Slots sit 112 apart, centred at x 75, 187, 299, 411 and 523 inside the 600-wide
            // panel; the tag keeps the slot index for onClick.
            Sprite card = new Sprite(75 + i * 112, height / 2, bx());
            card.setOnClickListener(this);
            card.setTag(i);
            card.setId(EMPTY);
            addChild(card);
            cardSprites.add(card);
            scene.addTouchArea(card);
        }

        hands = context.getResources().getStringArray(R.array.hands);
        handPanel = new Sprite(width / 2, height / 2 + 20, tx("hand_panel.png"));
        handText = new TextSprite(Dynamics.font2, "HAND", 30, 0xFFFDB525,
                handPanel.getWidth() / 2, handPanel.getHeight() / 2);
        handText.setShadow(5, 0, 0, Color.BLACK);
        handPanel.addChild(handText);
        handPanel.setVisible(false);
        handPanel.setScale(0.7f);
        addChild(handPanel);
    }

    /**
     * Reloads the artwork after a style change: EMPTY slots get the new back, filled slots get the
     * new face of the card in the same position of cards.
     */
    public void setTextures(int frontIndex, int backIndex) {
        this.frontIndex = frontIndex;
        this.backIndex = backIndex;
        for(int i = 0; i < 5; i++) {
            if(cardSprites.get(i).getId() == EMPTY) {
                cardSprites.get(i).updateTexture(bx());
            } else {
                cardSprites.get(i).updateTexture(fx(cards.get(i)));
            }
        }
    }

    /**
     * For example, frontIndex 2 and card 13 load "gfx/game/cards/2/13.png".
     */
    public Texture fx(int card) {
        return scene.ltx("gfx/game/cards/" + frontIndex + "/" + card + ".png");
    }

    public Texture bx() {
        return scene.ltx("gfx/game/cards/back/" + backIndex + ".png");
    }

    public Texture tx(String path) {
        return scene.ltx("gfx/game/" + path);
    }

    /**
     * Refills the deck with all 52 card ids, 0 through 51, so every deal starts from a full deck.
     */
    private void createDeck() {
        deck.clear();
        for(int i = 0; i < 52; i ++) {
            deck.add(i);
        }
    }

    /**
     * Draws five distinct cards without replacement; removing each pick by index leaves 47 cards
     * in deck for draw() to use.
     */
    public void genRandomCards() {
        createDeck();
        cards = new ArrayList<>();
        int card;
        for(int i = 0; i < 5; i++) {
            int cardId = (int) (Math.random() * deck.size());
            card = deck.get(cardId);
            cards.add(card);
            deck.remove(cardId);
        }
    }

    /**
     * Flips every slot to a new card; showCard false keeps them face down, which showCard(int)
     * later reveals one at a time.
     */
    public void deal(final boolean showCard) {
        genRandomCards();
        handPanel.setVisible(false);
        setAlphaChilds(1.0f);
        int ind = 0;
        for(final Sprite card : cardSprites) {
            // Squeezes the card's width to 0.01 and back over 150 ms; the texture swap happens at
            // the repeat, while the card is edge-on.
            AnimeScale anime = new AnimeScale(card, 1, 0.01f, 1, 1, 150);
            anime.setRepeatCount(2);
            anime.setRepeatMode(2003);
            anime.setRepeatListener(new RepeatListener() {
                @Override
                public void onAnimeRepeat() {
                    card.updateTexture(showCard ? fx(card.getId()) : bx());
                }
            });
            // Every one of the five animations gets this listener, so onDealEnd can be reached
            // once per card.
            anime.setAnimeListener(new AnimeListener() {
                @Override
                public void onAnimeStart() {}

                @Override
                public void onAnimeFinish() {
                    listener.onDealEnd();
                }
            });
            card.updateTexture(bx());
            // The id is set before the animation runs so the repeat callback reads the new card,
            // not the old one.
            card.setId(cards.get(ind));
            scene.addAnime(anime);
            ind++;
        }
    }

    /**
     * Replaces every card without a hold marker from what is left of the deck, clears all hold
     * markers, then scores the final hand and adds it to wins.
     */
    public void draw(int[] wins) {
        int ind = 0;
        for(final Sprite card : cardSprites) {
            // No child means the card was not held; held cards keep their id and skip the flip.
            if(card.getChilds().size() == 0) {
                AnimeScale anime = new AnimeScale(card, 1, 0.01f, 1, 1, 150);
                anime.setRepeatCount(2);
                anime.setRepeatMode(2003);
                anime.setRepeatListener(new RepeatListener() {
                    @Override
                    public void onAnimeRepeat() {
                        card.updateTexture(fx(card.getId()));
                    }
                });
                card.updateTexture(bx());
                int cardId = (int) (Math.random() * deck.size());
                int value = deck.get(cardId);
                deck.remove(cardId);
                cards.set(ind, value);
                card.setId(cards.get(ind));
                scene.addAnime(anime);
            }
            card.removeChilds();
            ind++;
        }

        // The returned hand number indexes both wins and the hands names shown later by win().
        int hand = Core.checkHand(cards);
        wins[hand] ++;
        listener.onDrawResult(hand, wins);
    }

    @Override
    public void onClick(Entity card) {
        // Slot 0 is the dealer's card, so a tap on it plays nothing.
        if(info.getState() == Info.DOUBLING && card != cardSprites.get(0)) {
            int ind = cardSprites.indexOf(card);
            showCard(ind);

            // Only value / 4 is compared.
            int c1 = cards.get(0) / 4;
            int c2 = cards.get(ind) / 4;
            listener.onEndDoubling(c1 == c2 ? null : c1 > c2);

            if(c1 > c2) {
                SoundPlayer.playNext();
            } else {
                SoundPlayer.playClickCard();
            }
        } else if(info.getState() == Info.WAIT_DRAW) {
            SoundPlayer.playClickCard();
            // The hold marker child is the only hold state; draw() reads the same child count to
            // decide which cards to replace.
            if(card.getChilds().size() == 0) {
                card.addChild(new Sprite(card.getWidth() / 2, 90, tx("hold.png")));
                listener.onCardClick(true, (Integer) card.getTag(), card.getId());
            } else {
                card.removeChilds();
                listener.onCardClick(false, (Integer) card.getTag(), card.getId());
            }
        }
    }

    /**
     * After a 500 ms delay, hand 0 dims the whole panel to 0.8 alpha, and any other hand fades in
     * the panel showing that hand's name.
     */
    public void win(final int hand) {
        scene.addTask(new Task(500) {
            @Override
            public void run() {
                if(hand == 0) {
                    scene.addAnime(new AnimeAlpha(Cards.this, 1, 0.8f, 200));
                } else {
                    handText.setText(hands[hand]);
                    handPanel.setAlpha(0);
                    handPanel.setVisible(true);
                    scene.addAnime(new AnimeAlpha(handPanel, 0, 1, 200));
                }
            }
        });

    }

    /**
     * Turns all filled slots back to the card back and marks every slot EMPTY; slots that are
     * already EMPTY get no animation.
     */
    public void create() {
        handPanel.setVisible(false);
        setAlphaChilds(1.0f);
        for(final Sprite card : cardSprites) {
            if(card.getId() != EMPTY) {
                AnimeScale anime = new AnimeScale(card, 1, 0.01f, 1, 1, 150);
                anime.setRepeatCount(2);
                anime.setRepeatMode(2003);
                anime.setRepeatListener(new RepeatListener() {
                    @Override
                    public void onAnimeRepeat() {
                        card.updateTexture(bx());
                    }
                });
                scene.addAnime(anime);
            }
            card.setId(EMPTY);
        }
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * Flips one slot to face up with the card already dealt at that position; cards must have been
     * filled by genRandomCards first.
     */
    public void showCard(int ind) {
        final Sprite card = cardSprites.get(ind);
        AnimeScale anime = new AnimeScale(card, 1, 0.01f, 1, 1, 150);
        anime.setRepeatCount(2);
        anime.setRepeatMode(2003);
        anime.setRepeatListener(new RepeatListener() {
            @Override
            public void onAnimeRepeat() {
                card.updateTexture(fx(card.getId()));
            }
        });
        card.updateTexture(bx());
        card.setId(cards.get(ind));
        scene.addAnime(anime);
    }
}
