/*
 * Runs the double-or-collect panel that slides up after a winning hand. show() puts up collect/2x,
 * and 2x switches to all/half. Choosing a stake moves money from winning to bet and asks the
 * listener to start a round. end() settles that round and returns to collect/2x unless it was
 * lost. The panel uses three button layouts, and only one is visible at a time.
 */
package com.galtalix.videopokerhd.views;

import android.graphics.Color;
import android.util.Log;

import com.galtalix.afgl.anime.AnimeTransitionY;
import com.galtalix.afgl.engine.Align;
import com.galtalix.afgl.entity.ButtonTextSprite;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.videopokerhd.Const;
import com.galtalix.videopokerhd.Dynamics;
import com.galtalix.videopokerhd.SoundPlayer;
import com.galtalix.videopokerhd.animations.AnimeText;
import com.galtalix.videopokerhd.interfaces.GameInterface;

import java.text.DecimalFormat;

public class Doubling extends Sprite implements EntityClickListener {
    /**
     * Panel layouts for setVisibility: collect/2x, all/half, and the bet bar with the chosen stake
     * label.
     */
    private static final int COLLECT_2X = 0;
    private static final int ALL_HALF = 1;
    private static final int COLLECT_BET = 2;

    private GameInterface listener;
    private SceneView scene;
    private ButtonTextSprite buttonCollect;
    private ButtonTextSprite button2x;
    private ButtonTextSprite buttonAll;
    private ButtonTextSprite buttonHalf;

    private Sprite winningsBar;
    private TextSprite textWin;
    private Sprite betBar;
    private TextSprite textBet;

    private ButtonTextSprite buttonType;
    /**
     * Running amount the player can still collect; bet holds the stake of the current round and is
     * only replaced by the next all or half.
     */
    private float winning;
    private float bet;
    private DecimalFormat format;

    public Doubling(SceneView scene, GameInterface listener) {
        super(300, 910, scene.ltx("gfx/game/doubling.png"));
        setAlign(Align.TOP);
        this.listener = listener;
        this.scene = scene;
        scene.addChild(this);

        Texture buttonTexture = tx("doubling/button.png");
        Texture buttonPressTexture = tx("doubling/button_press.png");
        buttonCollect = new ButtonTextSprite(340, 180, buttonTexture, buttonPressTexture,
                Dynamics.font2, "collect", 20, Const.color);
        button2x = new ButtonTextSprite(510, 180, buttonTexture, buttonPressTexture,
                Dynamics.font2, "2x", 20, Const.color);
        buttonCollect.setTextShadow(5, 0, 0, Color.BLACK);
        button2x.setTextShadow(5, 0, 0, Color.BLACK);

        buttonAll = new ButtonTextSprite(340, 180, buttonTexture, buttonPressTexture,
                Dynamics.font2, "all", 20, Const.color);
        buttonHalf = new ButtonTextSprite(510, 180, buttonTexture, buttonPressTexture,
                Dynamics.font2, "half", 20, Const.color);
        buttonAll.setTextShadow(5, 0, 0, Color.BLACK);
        buttonHalf.setTextShadow(5, 0, 0, Color.BLACK);

        addChilds(buttonCollect, button2x, buttonAll, buttonHalf);
        scene.addTouchAreas(buttonCollect, button2x, buttonAll, buttonHalf);
        scene.setOnClickListeners(this, buttonCollect, button2x, buttonAll, buttonHalf);

        winningsBar = new Sprite(110, 180, tx("doubling/bar.png"));
        winningsBar.addChild(new TextSprite(Dynamics.font2, "winnings", 20, Const.color,
                winningsBar.getWidth() / 2, 100));
        textWin = new TextSprite(Dynamics.font3, "0", 20, Const.color,
                winningsBar.getWidth() - 30, winningsBar.getHeight() / 2);
        textWin.setAlign(Align.RIGHT);
        textWin.setShadow(5, 0, 0, Color.BLACK);
        winningsBar.addChild(textWin);

        betBar = new Sprite(490, 180, tx("doubling/bar.png"));
        betBar.addChild(new TextSprite(Dynamics.font2, "bet", 20, Const.color,
                betBar.getWidth() / 2, 100));
        textBet = new TextSprite(Dynamics.font3, "0", 20, Const.color,
                betBar.getWidth() - 30, betBar.getHeight() / 2);
        textBet.setAlign(Align.RIGHT);
        textBet.setShadow(5, 0, 0, Color.BLACK);
        betBar.addChild(textBet);

        // Label only: it is disabled and half transparent and shows whether all or half was
        // staked.
        buttonType = new ButtonTextSprite(300, 180, buttonTexture, buttonPressTexture,
                Dynamics.font2, "half", 20, Const.color);
        buttonType.setTextShadow(5, 0, 0, Color.BLACK);
        buttonType.setEnabled(false).setAlpha(0.5f);

        addChilds(winningsBar, betBar, buttonType);

        // Grouped with two decimals, so 1234.5 shows as 1,234.50 in an English-style locale.
        format = new DecimalFormat("###,###,##0.00");
    }

    /**
     * The winnings bar is not switched here, so it stays visible in every layout.
     */
    public void setVisibility(int panelType) {
        buttonCollect.setVisible(panelType == COLLECT_2X);
        button2x.setVisible(panelType == COLLECT_2X);
        buttonAll.setVisible(panelType == ALL_HALF);
        buttonHalf.setVisible(panelType == ALL_HALF);
        betBar.setVisible(panelType == COLLECT_BET);
        buttonType.setVisible(panelType == COLLECT_BET);
    }

    public void show(float won) {
        winning = won;
        setVisibility(COLLECT_2X);
        enableControls(buttonCollect, button2x);
        // Moves by the difference from the current y, so the panel lands at 701 wherever it
        // started; dismiss() returns it to the 910 start.
        scene.addAnime(new AnimeTransitionY(this, 701 - getY(), 200));
        textWin.setText(format.format(won));
    }

    public void dismiss() {
        disableControls(buttonCollect, button2x);
        scene.addAnime(new AnimeTransitionY(this, 910 - getY(), 150));
    }

    public Texture tx(String path) {
        return scene.ltx("gfx/game/" + path);
    }

    @Override
    public void onClick(Entity entity) {
        SoundPlayer.playClick();
        if(entity == buttonCollect) {
            listener.onDoublingResult(winning, true);
            dismiss();
        } else if (entity == button2x) {
            listener.onCreateDoubling();
            setVisibility(ALL_HALF);
            disableControls(buttonCollect, button2x);
            enableControls(buttonAll, buttonHalf);
        } else if (entity == buttonAll) {
            // All: the whole amount becomes the stake, so 10 won gives bet 10 and winning 0.
            bet = winning;
            winning = 0;
            buttonType.setText("all");

            Log.i("tag", "bet " + bet);

            scene.addAnime(new AnimeText(textWin, bet, winning, format, 200));
            scene.addAnime(new AnimeText(textBet, 0, bet, format, 200));

            listener.onStartDoubling();

            setVisibility(COLLECT_BET);
            disableControls(buttonAll, buttonHalf);
        } else if (entity == buttonHalf) {
            // Half: keeps half back and stakes the other half, so 10 won gives winning 5 and bet
            // 5.
            winning /= 2;
            bet = winning;
            buttonType.setText("half");

            scene.addAnime(new AnimeText(textWin, winning * 2, winning, format, 200));
            scene.addAnime(new AnimeText(textBet, 1, bet, format, 200));

            listener.onStartDoubling();

            setVisibility(COLLECT_BET);
            disableControls(buttonAll, buttonHalf);
        }
    }

    private void disableControls(Entity ... entities) {
        for(Entity entity : entities) {
            entity.setEnabled(false);
            entity.setAlphaChilds(0.3f);
        }
    }

    private void enableControls(Entity ... entities) {
        for(Entity entity : entities) {
            entity.setEnabled(true);
            entity.setAlphaChilds(1.0f);
        }
    }

    /**
     * Null is a tie that returns the stake, true pays the stake twice more, and false ends the
     * round with what was kept back. With half of 10: a tie gives 10, a win gives 15, and a loss
     * collects 5. With all of 10, the same three give 10, 20 and 0.
     */
    public void end(Boolean win) {
        if(win == null) {
            // Each AnimeText counts the shown amount up from the old total to the new one over 200
            // ms.
            winning += bet;
            scene.addAnime(new AnimeText(textWin, winning - bet, winning, format, 200));
            setVisibility(COLLECT_2X);
            enableControls(buttonCollect, button2x);
        } else if(!win) {
            listener.onDoublingResult(winning, false);
            dismiss();
        } else {
            winning += bet * 2;
            scene.addAnime(new AnimeText(textWin, winning - bet * 2, winning, format, 200));
            setVisibility(COLLECT_2X);
            enableControls(buttonCollect, button2x);
        }
    }
}
