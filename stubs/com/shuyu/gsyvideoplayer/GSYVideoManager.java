// Stand-in for GSYVideoPlayer's GSYVideoManager: the shared player options and the player now playing.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    private static final GSYVideoManager sInstance = new GSYVideoManager();
    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private StandardGSYVideoPlayer currentPlayer;

    public static GSYVideoManager instance() {
        return sInstance;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    /** Stops the player now playing, if any. */
    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = sInstance.currentPlayer;
        sInstance.currentPlayer = null;
        if (player != null) {
            player.release();
        }
    }

    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        if (currentPlayer != null && currentPlayer != player) {
            currentPlayer.release();
        }
        currentPlayer = player;
    }
}
