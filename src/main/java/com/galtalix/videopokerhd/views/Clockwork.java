/*
 * Builds an animated background of cog sprites on a base image. Ten cogwheels are placed at fixed
 * spots, and each gets an endless rotation animation whose period and direction come from the
 * parallel arrays times and directions, indexed the same as the cogwheels list.
 */
package com.galtalix.videopokerhd.views;

import com.galtalix.afgl.anime.AnimeRotation;
import com.galtalix.afgl.engine.Engine;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;

import java.util.ArrayList;

public class Clockwork extends Sprite {
    /**
     * Base period per cog in ms; it is multiplied by 5, so 15000 gives one full turn in 75
     * seconds.
     */
    private final int[] times = new int[] {
            15000, 25000, 15000, 18000, 35000,
            50000, 30000, 45000, 10000, 20000
    };
    /**
     * +1 turns the cog one way and -1 the other, alternating cog by cog.
     */
    private final int[] directions = new int[] {
            1, -1, 1, -1, 1, -1, 1, -1, 1, -1
    };
    private SceneView scene;
    private ArrayList<Sprite> cogwheels;

    public Clockwork(SceneView scene, float x, float y) {
        super(x, y, scene.ltx("gfx/menu/anim/bg.png"));
        this.scene = scene;
        scene.addChild(this);

        cogwheels = new ArrayList<>();
        cogwheels.add(new Sprite(80, 150, tx("1.png")));
        cogwheels.add(new Sprite(210, 80, tx("1.png")));
        cogwheels.add(new Sprite(240, 150, tx("2.png")));
        cogwheels.add(new Sprite(110, 110, tx("3.png")));
        cogwheels.add(new Sprite(210, 80, tx("4.png")));
        cogwheels.add(new Sprite(240, 150, tx("5.png")));
        cogwheels.add(new Sprite(150, 190, tx("6.png")));
        cogwheels.add(new Sprite(160, 135, tx("7.png")));
        cogwheels.add(new Sprite(325, 115, tx("6.png")));
        cogwheels.add(new Sprite(40, 115, tx("4.png")));

        for(int i = 0; i < cogwheels.size(); i++) {
            // The two top sprites join the child list just before the tenth cog, placing them
            // after the first nine cogs and before the last one in child order.
            if (i == 9) {
                addChild(new Sprite(40, 115, tx("top.png")));
                addChild(new Sprite(325, 115, tx("top.png")));
            }
            addChild(cogwheels.get(i));
            // Stretches the cog horizontally by the ratio of the engine's vertical to horizontal
            // sprite ratios, so unequal screen scaling does not distort it.
            cogwheels.get(i).setScaleX(Engine.spriteRatioY / Engine.spriteRatioX);
            AnimeRotation anime = new AnimeRotation(cogwheels.get(i), 0, directions[i] * 360, times[i] * 5);
            anime.setRepeatCount(2004);
            anime.setRepeatMode(2002);
            scene.addAnime(anime);
        }
    }

    public Texture tx(String path) {
        return scene.ltx("gfx/menu/anim/" + path);
    }
}
