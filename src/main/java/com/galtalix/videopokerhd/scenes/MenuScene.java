/*
 * Shows the main menu: a background, seven buttons handled in onClick, and a Clockwork view. Each
 * tap plays a click sound, then starts the game scene, hands off to the activity (more games,
 * feedback), opens a dialog, or shows the leaderboard. The leaderboard needs a nickname other than
 * the default "Player"; without one, NicknameDialog is shown first and the leaderboard opens only
 * after OK.
 */
package com.galtalix.videopokerhd.scenes;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.BaseMenuActivity;
import com.galtalix.afgl.entity.ButtonImageBgSprite;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.lib.AFAds;
import com.galtalix.libserver.AFServerLib;
import com.galtalix.libserver.leadersboard.AFLeadersboardDialog;
import com.galtalix.videopokerhd.Const;
import com.galtalix.videopokerhd.Dynamics;
import com.galtalix.videopokerhd.GameActivity;
import com.galtalix.videopokerhd.SoundPlayer;
import com.galtalix.videopokerhd.dialogs.HelpDialog;
import com.galtalix.videopokerhd.dialogs.NicknameDialog;
import com.galtalix.videopokerhd.dialogs.SettingsDialog;
import com.galtalix.videopokerhd.dialogs.StatsDialog;
import com.galtalix.videopokerhd.interfaces.DialogListener;
import com.galtalix.videopokerhd.views.Clockwork;

public class MenuScene extends SceneView implements EntityClickListener {

    private ButtonImageBgSprite buttonPlay;
    private ButtonImageBgSprite buttonMore;
    private ButtonImageBgSprite buttonScore;
    private ButtonImageBgSprite buttonStats;
    private ButtonImageBgSprite buttonSettings;
    private ButtonImageBgSprite buttonHelp;
    private ButtonImageBgSprite buttonFeedback;

    /**
     * Created on the first Help tap and reused after that.
     */
    private HelpDialog dialog;

    public MenuScene(BaseGameActivity context) {
        super(context);
        addChild(new Sprite(300.0F, 512.0F, tx("bg.jpg")));

        // One background texture shared by all seven buttons.
        Texture bt = tx("button.png");
        buttonPlay = new ButtonImageBgSprite(300, 615, bt, tx("play.png"), tx("play_press.png"));
        buttonScore = new ButtonImageBgSprite(300, 680, bt, tx("score.png"), tx("score_press.png"));
        buttonStats = new ButtonImageBgSprite(300, 745, bt, tx("stats.png"), tx("stats_press.png"));
        buttonSettings = new ButtonImageBgSprite(115, 640, bt, tx("settings.png"), tx("settings_press.png"));
        buttonMore = new ButtonImageBgSprite(115, 710, bt, tx("more_games.png"), tx("more_games_press.png"));
        buttonHelp = new ButtonImageBgSprite(480, 640, bt, tx("help.png"), tx("help_press.png"));
        buttonFeedback = new ButtonImageBgSprite(480, 710, bt, tx("feedback.png"), tx("feedback_press.png"));

        addChilds(buttonPlay, buttonScore, buttonStats, buttonSettings, buttonMore, buttonHelp, buttonFeedback);
        addTouchAreas(buttonPlay, buttonScore, buttonStats, buttonSettings, buttonMore, buttonHelp, buttonFeedback);
        setOnClickListeners(this, buttonPlay, buttonScore, buttonStats, buttonSettings, buttonMore, buttonHelp, buttonFeedback);

        // The Clockwork is built with this scene and not kept in a field here.
        new Clockwork(this, 300.0F, 890.0F);
    }

    /**
     * Resolves a texture name under gfx/menu/ through ltx.
     */
    public Texture tx(String name) {
        return ltx("gfx/menu/" + name);
    }

    /**
     * Back on the menu exits the game through the activity.
     */
    @Override
    public boolean onBack() {
        ((BaseMenuActivity) context).exitGame();
        return true;
    }

    @Override
    public void onResume() {
        // super.onResume runs first, then the full-screen banner is requested on each resume.
        super.onResume();
        AFAds.showBannerFullscreen();
    }

    @Override
    public void onClick(Entity entity) {
        // The click sound plays for every tapped entity, before the button is checked.
        SoundPlayer.playClick();
        if (entity == buttonPlay)
            startScene(GameScene.class);
        else if (entity == buttonMore)
            ((BaseMenuActivity) context).openMoreGames();
        else if (entity == buttonFeedback) {
            ((BaseMenuActivity) context).openFeedBackDialog();
        } else if (entity == buttonSettings) {
            showDialogScene(SettingsDialog.class);
        } else if (entity == buttonHelp) {
            if (dialog == null) {
                dialog = new HelpDialog(context);
            }
            dialog.show();
        } else if (entity == buttonStats) {
            showDialogScene(StatsDialog.class);
        } else if (entity == buttonScore) {
            // Same default-nickname check as GameScene's exit: a trimmed "Player" in any case
            // counts as unset.
            String nick = Dynamics.settings.getString(Const.KEY_PLAYER, "Player");
            if (nick.trim().equalsIgnoreCase("Player")) {
                NicknameDialog nd = ((GameActivity) context).nicknameDialog;
                nd.setListener(new DialogListener() {
                    @Override
                    public void onCancelClicked() {
                    }

                    @Override
                    public void onOkClicked() {
                        // MenuScene.this.context reaches the scene's context from inside the
                        // anonymous listener.
                        AFLeadersboardDialog leadersboard = new AFLeadersboardDialog(
                                MenuScene.this.context,
                                AFLeadersboardDialog.LeadersBoardStyle.Green,
                                AFServerLib.ScoreMode.SUM
                        );
                        leadersboard.show();
                    }
                });
                showDialogScene(NicknameDialog.class);
            } else {
                AFLeadersboardDialog leadersboard = new AFLeadersboardDialog(
                        context,
                        AFLeadersboardDialog.LeadersBoardStyle.Green,
                        AFServerLib.ScoreMode.SUM
                );
                leadersboard.show();
            }
        }
    }
}
