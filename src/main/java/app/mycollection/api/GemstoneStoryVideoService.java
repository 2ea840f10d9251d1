package app.mycollection.api;

import annotation.lookup.f_2;
import annotation.lookup.l_2;
import annotation.lookup.o_2;
import annotation.lookup.q_2;
import annotation.lookup.s_2;
import annotation.lookup.w_2;

import ci.d1_2;
import ci.o0_2;
import ci.y0_2;

import cx.amber.gemporia.core.data.network.models.ApiResult;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;
import cx.amber.mycollection2.data.api.models.MyCollectionItemVideoUploadResult;

import hh.g_2;

import yi.p0_2;

public interface GemstoneStoryVideoService {
    @l_2
    @o_2("Video/MyGemstoneStory/{filename}")
    Object uploadMyGemstoneStoryVideo(@s_2("filename") String filename, @q_2 o0_2 video, @q_2("DurationFrames") y0_2 durationFrames, @q_2("FrameRate") y0_2 frameRate, @q_2("ResolutionX") y0_2 resolutionX, @q_2("ResolutionY") y0_2 resolutionY, @q_2("TopicId") y0_2 topicId, @q_2("MyJewelleryId") y0_2 myJewelleryId, @q_2("VideoTitle") y0_2 videoTitle, @q_2("LanguageId") y0_2 languageId, g_2<? super p0_2<ApiResult<MyCollectionItemVideoUploadResult>>> continuation);

    @l_2
    @o_2("Images/MyCollectionAttachmentImage/{filename}")
    Object uploadMyCollectionAttachmentImage(@s_2("filename") String filename, @q_2("MyJewelleryId") y0_2 myJewelleryId, @q_2("GUID") y0_2 guid, @q_2 o0_2 image, g_2<? super p0_2<ApiResult<MyCollectionAttachment>>> continuation);

    /**
     * Uses the same path as the upload, so a video is read back by the file name it was stored
     * under.
     */
    @f_2("Video/MyGemstoneStory/{filename}")
    @w_2
    Object getMyGemstoneStoryVideo(@s_2("filename") String filename, g_2<? super p0_2<d1_2>> continuation);
}
