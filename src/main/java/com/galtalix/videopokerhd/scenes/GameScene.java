/*
 * Runs the video-poker table: the bet and deck arrows change the shared Info, Deal charges the
 * total bet and deals, and Draw settles the hand. The Cards, MiniCards and Doubling views then
 * report back through the GameInterface callbacks (onDealEnd, onDrawEnd, the doubling methods) to
 * move the round on. The state in Info decides whether Deal, Draw and Max act, while the other
 * controls are greyed and locked with disableControls and enableControls. cashWon tracks the net
 * result since the scene started and is sent as the score when the player leaves through Home.
 */
package com.galtalix.videopokerhd.scenes;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.util.Log;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.audio.SoundEngine;
import com.galtalix.afgl.entity.ButtonImageBgSprite;
import com.galtalix.afgl.entity.ButtonImageSprite;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.libserver.AFServerLib;
import com.galtalix.videopokerhd.Const;
import com.galtalix.videopokerhd.Dynamics;
import com.galtalix.videopokerhd.GameActivity;
import com.galtalix.videopokerhd.R;
import com.galtalix.videopokerhd.SoundPlayer;
import com.galtalix.videopokerhd.animations.AnimeText;
import com.galtalix.videopokerhd.core.Info;
import com.galtalix.videopokerhd.dialogs.ConfirmDialog;
import com.galtalix.videopokerhd.dialogs.NicknameDialog;
import com.galtalix.videopokerhd.dialogs.SettingsDialog;
import com.galtalix.videopokerhd.interfaces.DialogListener;
import com.galtalix.videopokerhd.interfaces.GameInterface;
import com.galtalix.videopokerhd.views.Cards;
import com.galtalix.videopokerhd.views.Doubling;
import com.galtalix.videopokerhd.views.MiniCards;
import com.galtalix.videopokerhd.views.PayTable;

import java.text.DecimalFormat;

/**
 * Main play scene. info.getState() gates the buttons: WAIT_DEAL is idle (Deal and Max work),
 * WAIT_DRAW is dealt (Draw works), LOCKED is set on draw and after doubling ends, and DOUBLING is
 * set while a doubling is in progress.
 */
public class GameScene extends SceneView implements EntityClickListener, GameInterface {

    private ButtonImageSprite buttonHome;
    private ButtonImageSprite buttonSettings;

    private MiniCards miniCards;
    private Cards cards;
    private PayTable payTable;
    private TextSprite textBet;
    private TextSprite textDecks;
    private TextSprite textBalance;

    private ButtonImageBgSprite buttonDeal;
    private ButtonImageBgSprite buttonDraw;
    private ButtonImageBgSprite buttonMax;
    private ButtonImageSprite buttonIncBet;
    private ButtonImageSprite buttonDecBet;
    private ButtonImageSprite buttonIncDeck;
    private ButtonImageSprite buttonDecDeck;

    /**
     * Three digit slots for the total bet, filled by setTotalBet with leading zeros left blank.
     */
    private TextSprite[] textTotal;

    /**
     * The same object as Dynamics.info, so balance, bet and decks are kept outside this scene and
     * saved in onStop.
     */
    private Info info;
    private Doubling doubling;

    /**
     * Formats the balance with grouping and two decimals, e.g. 1234.5 becomes "1,234.50" with the
     * default locale's symbols.
     */
    private DecimalFormat format;
    /**
     * Net session result: lowered by the total bet on each deal, raised by each doubling payout,
     * reset to 0 in initGame and sent by postScore.
     */
    private int cashWon;

    public GameScene(BaseGameActivity context) {
        super(context);

        addChild(new Sprite(300.0F, 418.0F, tx("pay_table.png")));
        miniCards = new MiniCards(this, this, 0, 0);

        Sprite bg = new Sprite(300.0F, 512.0F, tx("bg_free.png"));

        buttonHome = new ButtonImageSprite(85.0F, 78.0F, tx("home.png"), tx("home_press.png"));
        buttonSettings = new ButtonImageSprite(178.0F, 61.0F, tx("settings.png"), tx("settings_press.png"));

        addChilds(bg, buttonHome, buttonSettings);
        addTouchAreas(buttonHome, buttonSettings);
        setOnClickListeners(this, buttonHome, buttonSettings);

        info = Dynamics.info;
        payTable = new PayTable(context, this);

        cards = new Cards(context, this, this, info, 0, 0);

        addChild(new Sprite(300.0F, 895.0F, tx("bet_decks.png")));
        buttonDecBet = new ButtonImageSprite(240.0F, 842.0F, tx("arrow.png"), tx("arrow_press.png"));
        buttonIncBet = new ButtonImageSprite(360.0F, 842.0F, tx("arrow.png"), tx("arrow_press.png"));
        // The increase arrows reuse the decrease texture, turned 180 degrees to point the other
        // way.
        buttonIncBet.setRotation(180);

        buttonDecDeck = new ButtonImageSprite(240.0F, 950.0F, tx("arrow.png"), tx("arrow_press.png"));
        buttonIncDeck = new ButtonImageSprite(360.0F, 950.0F, tx("arrow.png"), tx("arrow_press.png"));
        buttonIncDeck.setRotation(180);

        // "1" and "10" are only initial text; initGame overwrites both from info.
        textBet = new TextSprite(Dynamics.font2, "1", 40, Const.color, 300.0F, 838.0F);
        textDecks = new TextSprite(Dynamics.font2, "10", 40, Const.color, 300.0F, 946.0F);
        addChilds(textBet, textDecks, buttonDecBet, buttonIncBet, buttonDecDeck, buttonIncDeck);

        addTouchAreas(buttonDecBet, buttonIncBet, buttonDecDeck, buttonIncDeck);
        setOnClickListeners(this, buttonDecBet, buttonIncBet, buttonDecDeck, buttonIncDeck);

        addChild(new Sprite(95.0F, 855.0F, tx("total_panel.png")));
        // Deal and Draw share one position, and only one is visible at a time; initGame,
        // onDealEnd, onDrawEnd and onDoublingResult swap them.
        buttonDeal = new ButtonImageBgSprite(505.0F, 855.0F, tx("draw_deal.png"), tx("deal.png"), tx("deal_press.png"));
        buttonDraw = new ButtonImageBgSprite(505.0F, 855.0F, tx("draw_deal.png"), tx("draw.png"), tx("draw_press.png"));
        buttonMax = new ButtonImageBgSprite(100.0F, 920.0F, tx("button.png"), tx("max.png"), tx("max_press.png"));

        textBalance = new TextSprite(Dynamics.font3, "", 30, Const.color, 300.0F, 185.0F);
        textBalance.setShadow(10, 0, 0, Color.BLACK);

        textTotal = new TextSprite[3];
        textTotal[0] = new TextSprite(Dynamics.font2, "", 40, Const.color, 47.0F, 855.0F);
        textTotal[1] = new TextSprite(Dynamics.font2, "", 40, Const.color, 97.0F, 855.0F);
        textTotal[2] = new TextSprite(Dynamics.font2, "", 40, Const.color, 147.0F, 855.0F);

        for (int i = 0; i < 3; i++)
            addChild(textTotal[i]);

        addChilds(buttonDeal, buttonDraw, buttonMax, textBalance);
        addTouchAreas(buttonDeal, buttonDraw, buttonMax);
        setOnClickListeners(this, buttonDeal, buttonDraw, buttonMax);

        doubling = new Doubling(this, this);
        format = new DecimalFormat("###,###,##0.00");
    }

    /**
     * Resolves a texture name under gfx/game/ through ltx.
     */
    public Texture tx(String name) {
        return ltx("gfx/game/" + name);
    }

    @Override
    public void onStart(Intent intent) {
        // initGame runs on every start, so each return to this scene resets the round and cashWon
        // before the sound restarts.
        initGame();

        SoundEngine.getInstance().playFromStart();
        super.onStart(intent);
    }

    /**
     * Reads the front and back choices from settings (0 if unset) and reskins both card views; msg
     * is not read, which lets initGame call this with null.
     */
    @Override
    public void onMessageReceive(Message msg) {
        //reload card textures
        int front = Dynamics.settings.getInt(Const.KEY_FRONT, 0);
        int back = Dynamics.settings.getInt(Const.KEY_BACK, 0);
        cards.setTextures(front, back);
        miniCards.setTextures(front, back);
    }

    private void initGame() {
        onMessageReceive(null);
        buttonDraw.setVisible(false);
        buttonDeal.setVisible(true);

        info.setState(Info.WAIT_DEAL);
        // Draw is enabled too, but it was hidden just above and Draw taps outside WAIT_DRAW are
        // ignored.
        enableControls(buttonMax, buttonDecBet, buttonIncBet, buttonDecDeck, buttonIncDeck, buttonDraw, buttonDeal);
        // Closes any doubling panel so the scene starts idle in WAIT_DEAL.
        doubling.dismiss();
        cashWon = 0;

        textBet.setText(info.getBet());
        textDecks.setText(info.getDecks());
        textBalance.setText(format.format(info.getBalance()));
        setTotalBet();
    }

    @Override
    public void onStop() {
        // Info is saved before sound pauses and the scene stops, so balance and bet survive
        // leaving the game.
        info.save(context);
        SoundEngine.getInstance().pause();
        super.onStop();
    }

    /**
     * OK adds 1000 to the balance and animates it; cancel does nothing, so the state stays
     * WAIT_DEAL and Deal keeps showing this dialog.
     */
    private void showNoMoneyDialog() {
        ConfirmDialog cd = ((GameActivity) context).confirmDialog;
        cd.setText(context.getString(R.string.end), 45);
        cd.setListener(new DialogListener() {
            @Override
            public void onCancelClicked() {
            }

            @Override
            public void onOkClicked() {
                info.incBalance(1000.0F, false);
                // The balance is read after the increment, so the animation runs from the old
                // value to the new one.
                addAnime(new AnimeText(textBalance, info.getBalance() - 1000.0F, info.getBalance(), format, 500));
            }
        });
        showDialogScene(cd);
    }

    /**
     * Pads the total bet to three digits and blanks only the leading zeros: 25 gives "025", shown
     * as blank, "2", "5", while 100 shows all three digits because good stays true once a non-zero
     * digit is seen. A total of 0 leaves all slots blank, and above 999 only the first three
     * characters appear.
     */
    private void setTotalBet() {
        String total = String.format("%03d", info.getTotalBet());
        boolean good = false;
        for (int i = 0; i < 3; i++) {
            if (total.charAt(i) == '0' && !good)
                textTotal[i].setText("");
            else {
                good = true;
                textTotal[i].setText(String.valueOf(total.charAt(i)));
            }
        }

        // Passes the deck count minus one, so a single deck gives 0.
        miniCards.show(info.getDecks() - 1);
        // setTotalBet also rebuilds the card view and pay table, so every bet or deck change and a
        // doubling result with hideCards resets the table.
        cards.create();
        payTable.clear();
        // With more than one deck the pay table gets showOne for the bet; with one deck it gets
        // showAll.
        if (info.getDecks() > 1)
            payTable.showOne(info.getBet());
        else
            payTable.showAll(info.getBet());
    }

    /**
     * Home, Settings and the arrows are not state-checked here; the arrows are shut off during a
     * round by disableControls. Deal, Draw and Max each check the state first.
     */
    @Override
    public void onClick(Entity entity) {
        Log.i("tag", "STATE " + info.getState());

        if (entity == buttonHome) {
            SoundPlayer.playClick();
            showExitDialog();
        } else if (entity == buttonSettings) {
            SoundPlayer.playClick();
            showDialogScene(SettingsDialog.class);
        } else if (entity == buttonDecBet) {
            SoundPlayer.playClick();
            info.decBet();
            payTable.setBet(info.getBet());
            textBet.setText(info.getBet());
            setTotalBet();
        } else if (entity == buttonIncBet) {
            SoundPlayer.playClick();
            info.incBet();
            payTable.setBet(info.getBet());
            textBet.setText(info.getBet());
            setTotalBet();
        } else if (entity == buttonDecDeck) {
            SoundPlayer.playClick();
            info.decDecks();
            textDecks.setText(info.getDecks());
            setTotalBet();
        } else if (entity == buttonIncDeck) {
            SoundPlayer.playClick();
            info.incDecks();
            textDecks.setText(info.getDecks());
            setTotalBet();
        } else if (entity == buttonDeal) {
            // Taps on Deal outside WAIT_DEAL are ignored.
            if (info.getState() == Info.WAIT_DEAL) {
                // Without enough money the no-money dialog opens instead of a deal, and the state
                // is left at WAIT_DEAL.
                if (info.noMoney()) {
                    SoundPlayer.playClick();
                    showNoMoneyDialog();
                } else {
                    SoundPlayer.playBet();
                    // The state moves to WAIT_DRAW before dealing, so a second Deal tap is
                    // ignored.
                    info.setState(Info.WAIT_DRAW);
                    cards.deal(true);
                    info.deal();
                    // The animation below starts at balance plus total bet, the same amount
                    // cashWon is charged here.
                    cashWon -= info.getTotalBet();
                    payTable.clear();
                    miniCards.deal();
                    // Deal stays disabled until onDealEnd swaps in Draw and enables Deal again.
                    disableControls(buttonMax, buttonDecBet, buttonIncBet, buttonDecDeck, buttonIncDeck, buttonDeal);
                    addAnime(new AnimeText(textBalance, info.getBalance() + info.getTotalBet(), info.getBalance(), format, 500));
                }
            }
        } else if (entity == buttonDraw) {
            if (info.getState() == Info.WAIT_DRAW) {
                SoundPlayer.playCard();
                // The state moves to LOCKED before drawing, so repeated taps on Draw do nothing.
                info.setState(Info.LOCKED);
                info.draw();

                // The same results array drives the main cards and the winnings that info.getWin
                // works out.
                int[] results = miniCards.draw();
                cards.draw(results);

                miniCards.setWinning(info.getWin(results), results);

                // Draw stays disabled until onDrawEnd or onDoublingResult turns the controls back
                // on.
                disableControls(buttonDraw);
            }
        } else if (entity == buttonMax) {
            // Max is only honoured in WAIT_DEAL.
            if (info.getState() == Info.WAIT_DEAL) {
                SoundPlayer.playClick();
                // info.max sets bet and decks, so both labels and the pay table are refreshed
                // afterwards.
                info.max();
                setTotalBet();
                payTable.setBet(info.getBet());
                textBet.setText(info.getBet());
                textDecks.setText(info.getDecks());
            }
        }
    }

    /**
     * Disabled entities are also dimmed to 30% alpha; enableControls restores full alpha.
     */
    private void disableControls(Entity... entities) {
        for (Entity e : entities) {
            e.setEnabled(false);
            e.setAlphaChilds(0.3f);
        }
    }

    private void enableControls(Entity... entities) {
        for (Entity e : entities) {
            e.setEnabled(true);
            e.setAlphaChilds(1f);
        }
    }

    /**
     * A nickname that is "Player" after trimming, in any case, asks for a nickname and posts the
     * score on OK; any other nickname posts at once. finish() runs right after either path.
     */
    private void showExitDialog() {
        String nick = Dynamics.settings.getString(Const.KEY_PLAYER, "Player");
        if (nick.trim().equalsIgnoreCase("Player")) {
            NicknameDialog nd = ((GameActivity) context).nicknameDialog;
            nd.setListener(new DialogListener() {
                @Override
                public void onCancelClicked() {
                }

                @Override
                public void onOkClicked() {
                    postScore();
                }
            });
            showDialogScene(NicknameDialog.class);
        } else
            postScore();

        finish();
    }

    /**
     * Sends the stored nickname with cashWon; the result listener is set after sendScore and only
     * logs the result code.
     */
    protected void postScore() {
        AFServerLib.getInstance().sendScore(
                Dynamics.settings.getString(Const.KEY_PLAYER, "Player"),
                cashWon);

        AFServerLib.getInstance().setScoreResultListener(new AFServerLib.ReceiveScoreResultListener() {
            @Override
            public void onScoreSent(AFServerLib.ResultCode resultCode) {
                Log.d("tag", "Score publish result: " + resultCode.name());
            }
        });
    }

    @Override
    public void onDrawResult(int hand, int[] wins) {
        // Only the hand index is used; wins is ignored here.
        cards.win(hand);
    }

    @Override
    public void onCardClick(boolean isHold, int pos, int card) {
        // Mirrors each hold toggle on the main cards onto the mini cards.
        miniCards.updateCard(isHold, pos, card);
    }

    /**
     * A winning hand is recorded in info and offered for doubling, and the controls stay off until
     * onDoublingResult. A losing hand restores the controls and shows Deal at once.
     */
    @Override
    public void onDrawEnd(int won, int[] wins) {
        info.setState(Info.WAIT_DEAL);
        payTable.win(wins);

        if (won != 0) {
            info.handWon(wins);
            doubling.show(won);
        } else {
            enableControls(buttonMax, buttonDecBet, buttonIncBet, buttonDecDeck, buttonIncDeck, buttonDraw, buttonDeal);
            buttonDraw.setVisible(false);
            buttonDeal.setVisible(true);
        }
    }

    @Override
    public void onStartDoubling() {
        // The state moves to DOUBLING while card 0 is shown.
        cards.showCard(0);
        // onEndDoubling later returns the state to LOCKED.
        info.setState(Info.DOUBLING);
    }

    @Override
    public void onCreateDoubling() {
        cards.deal(false);
    }

    @Override
    public void onEndDoubling(Boolean win) {
        // Locks the state before Doubling settles the outcome; onDoublingResult later sets
        // WAIT_DEAL.
        info.setState(Info.LOCKED);
        doubling.end(win);
    }

    @Override
    public void onDoublingResult(float winning, boolean hideCards) {
        // hideCards rebuilds cards and pay table through setTotalBet; otherwise the current cards
        // stay and go back to full alpha.
        if (hideCards)
            setTotalBet();
        else
            cards.setAlphaChilds(1f);

        if (winning != 0)
            SoundPlayer.playWin();

        info.setState(Info.WAIT_DEAL);
        // cashWon is an int, so the compound assignment drops the fraction: cashWon -5 plus
        // winning 12.5 gives 7.
        cashWon += winning;
        info.incBalance(winning, true);

        // Animates from the balance before the payout, e.g. winning 40 runs from balance-40 up to
        // the balance; winning 0 animates to the same value without the win sound.
        addAnime(new AnimeText(textBalance, info.getBalance() - winning, info.getBalance(), format, 500));

        enableControls(buttonMax, buttonDecBet, buttonIncBet, buttonDecDeck, buttonIncDeck, buttonDraw, buttonDeal);

        buttonDraw.setVisible(false);
        buttonDeal.setVisible(true);
    }

    @Override
    public void onDealEnd() {
        // Deal is enabled again while hidden, so it is ready when it reappears after the round.
        buttonDraw.setVisible(true);
        buttonDeal.setVisible(false);
        enableControls(buttonDeal);
    }

    @Override
    public void onPause() {
        SoundEngine.getInstance().pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        SoundEngine.getInstance().play();
        super.onResume();
    }
}
