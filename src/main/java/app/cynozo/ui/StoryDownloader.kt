package app.cynozo.ui

/**
 * The stories' download helper: downloadStory (app/story/sync/StoryDownloadTask.kt) streams a
 * story's video to a local file for DownloadMyGemstoneStoryWorker.
 */
class StoryDownloader
