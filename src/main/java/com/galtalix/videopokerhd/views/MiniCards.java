/*
 * Shows a scrollable grid of up to 99 small hands that follow the main hand's holds. show() sets
 * how many hands are active and sizes the panel to them. deal(), updateCard() and draw() pass the
 * round on to each active MiniDeck. Touch drags and an automatic scroll after draw() move the
 * panel vertically, and only decks inside a screen band stay visible.
 */
package com.galtalix.videopokerhd.views;

import com.galtalix.afgl.anime.AnimeListener;
import com.galtalix.afgl.engine.Align;
import com.galtalix.afgl.entity.Panel;
import com.galtalix.afgl.helpers.Task;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.videopokerhd.animations.AnimeCardsY;
import com.galtalix.videopokerhd.interfaces.GameInterface;

import java.util.ArrayList;

public class MiniCards extends Panel {

    private SceneView scene;
    private GameInterface listener;
    private int count;
    private ArrayList<MiniDeck> decks;
    private AnimeCardsY anime;
    /**
     * Y where the current drag started, or null when the touch began outside the 300–600 band and
     * the drag is ignored.
     */
    private Float touchY;
    private float startY;
    private int animeTime;

    public MiniCards(SceneView scene, GameInterface listener, int frontIndex, int backIndex) {
        super(420, 280, 250, 0);
        setAlign(Align.TOP);
        this.scene = scene;
        this.listener = listener;
        this.scene.addChild(this);
        this.scene.addTouchArea(this);

        decks = new ArrayList<>();
        for(int i = 0; i < 99; i ++) {
            // Two columns at x 80 and 205 with rows 75 apart; for example deck 5 sits at x 205, y
            // 165.
            MiniDeck item = new MiniDeck(scene, this, i % 2 * 125 + 80, i / 2 * 75 + 15, frontIndex, backIndex);
            item.setVisible(false);
            decks.add(item);
        }
    }

    public void setTextures(int frontIndex, int backIndex) {
        for(int i = 0; i < 99; i ++) {
            decks.get(i).setTextures(frontIndex, backIndex);
        }

    }

    public void show(int count) {
        this.count = count;
        // Rows round up, so 5 hands need 3 rows and a height of 225.
        int rows = count / 2 + (count % 2 == 0 ? 0 : 1);
        height = rows * 75;
        setY(280);

        for(int j = 0; j < 99; j ++) {
            decks.get(j).show(j < count);
            // Only the first ten decks, five rows, are visible at the resting position 280.
            decks.get(j).setVisible(j < count && j < 10);
        }
    }

    public void updateCard(boolean isHold, int pos, int card) {
        for(int i = 0; i < count; i ++) {
            decks.get(i).updateCard(isHold, pos, card);
        }
    }

    @Override
    public void onTouchDown(float x, float y) {
        // Adds the panel's rect top so y can be checked against the fixed 300–600 band.
        y += getRect().top;

        if(y < 300 || y > 600) {
            touchY = null;
            return;
        }

        touchY = y;
        startY = getY();

        if(anime != null) {
            anime.stop();
        }
    }

    @Override
    public void onTouchMove(float x, float y) {
        y += getRect().top;

        if(touchY != null) {
            // Clamps between -height+600 and 280; for a short list the lower limit is above 280,
            // for example 375 when height is 225, so the second check pins it at 280.
            float newY = startY + (y - touchY);
            if(newY < -height + 600f) {
                newY = -height + 600f;
            }

            if(newY > 280) {
                newY = 280;
            }
            setY(newY);

            // Shows only decks whose top lies between 160 and 600 on screen.
            for(int i = 0; i < count; i ++) {
                decks.get(i).setVisible(decks.get(i).getScreenRect().top > 160 &&
                        decks.get(i).getScreenRect().top < 600);
            }
        }
    }

    /**
     * Draws every active deck and counts results by hand number; wins has ten slots, one per hand
     * index.
     */
    public int[] draw() {
        setY(280);
        int hand;
        int[] wins = new int[10];
        for(int i = 0; i < count; i ++) {
            hand = decks.get(i).draw();
            wins[hand] ++;
        }

        // With nine or more hands, scrolls after an 800 ms delay to show the bottom and then back;
        // for 20 hands, height 750 gives dy -430 and 215 ms.
        if(count >= 9) {
            final float dy = -height + 320;
            animeTime = (int) Math.abs(dy / 2);
            anime = new AnimeCardsY(this, dy, decks, count, true, animeTime);
            anime.setDelay(800);
            anime.setAnimeListener(new AnimeListener() {
                @Override
                public void onAnimeStart() {}

                @Override
                public void onAnimeFinish() {
                    anime = new AnimeCardsY(MiniCards.this, -dy, decks, count, false, 200);
                    scene.addAnime(anime);
                }
            });
            scene.addAnime(anime);
        }
        return wins;
    }

    /**
     * Counts results for hand indexes 1..9 and, when more than one, waits for the scroll plus its
     * delay before reporting. animeTime keeps the value from the last draw() that scrolled.
     */
    public void setWinning(final int winning, final int[] wins) {
        int cnt = 0;
        for(int i = 1; i < 10; i ++) {
            cnt += wins[i];
        }
        scene.addTask(new Task(cnt > 1 ? animeTime + 800 : 300) {
            @Override
            public void run() {
                listener.onDrawEnd(winning, wins);
            }
        });
    }

    /**
     * Returns to the resting position and redeals every active deck, showing only the first ten.
     */
    public void deal() {
        setY(280);
        for(int i = 0; i < count; i ++) {
            decks.get(i).deal();
            decks.get(i).setVisible(i < 10);
        }
    }
}
