/*
 * Converts between upload rows, download rows, server file info and the TaskState that
 * FileDownloaderManager takes. It also decides whether a local file may be uploaded and which file
 * type an upload gets, both from the file suffix and MediaFile's type lookup. Every method is
 * static and keeps no state. Only getCheckDownloaderFileTaskDb reads the database, and nothing
 * here saves a row.
 */
package com.ixtero.virtuegarden_android.control.rxhttp;

import android.text.TextUtils;
import android.util.Log;

import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.UploadTaskDb;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.util.FileUtils;
import com.ixtero.virtuegarden_android.util.MediaFile;

import java.io.File;

/**
 * 任务状态辅助类，用于TaskState中需要提供的另外一些参数.
 */
public class FileTaskStateHelper {


    //校检文件是否允许上传.
    //允许PDF，word，ppt，excel，压缩包，以及视频和图片.
    public static boolean checkFileFormatsAllowedToUpload(String filePath) {
        // A null or empty path is refused.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        String fileSuffix = MediaFile.getFileSuffix(file.getAbsolutePath());
        // The suffix comes from MediaFile on the absolute path. An empty suffix ends the check
        // with true before any type test.
        if (TextUtils.isEmpty(fileSuffix)) {
            //没有后缀时直接允许上传.
            return true;
        }
        // pdf matches case-insensitively. The other document kinds depend on the FileUtils suffix
        // checks and pass before any media lookup.
        if ("pdf".equalsIgnoreCase(fileSuffix) || FileUtils.isWordFile(fileSuffix) || FileUtils.isPptFile(fileSuffix)
                || FileUtils.isExcelFile(fileSuffix) || FileUtils.isArchiveFile(fileSuffix)) {
            return true;
        }
        // A null type means MediaFile has no type for the file, so it is refused. The lookup runs
        // twice, once for the null check and once for the value.
        if (MediaFile.getFileType(file.getAbsolutePath()) == null) {
            return false;
        }
        int fileTypeInt = MediaFile.getFileType(file.getAbsolutePath()).fileType;
        return MediaFile.isVideoFileType(fileTypeInt) || MediaFile.isImageFileType(fileTypeInt);
    }

    /**
     * Copies an upload row into a TaskState. The row's url goes to the constructor, its fileUrl is
     * set separately, and its title becomes the file name. Task id and local path are not copied.
     */
    public static TaskState getNewTaskState(UploadTaskDb uploadTaskDb) {
        TaskState taskState = new TaskState(uploadTaskDb.getUrl());
        taskState.setFileUrl(uploadTaskDb.getFileUrl());
        taskState.setThumbnailUrl(uploadTaskDb.getThumbnailUrl());
        taskState.setFileSuffix(uploadTaskDb.getFileSuffix());
        taskState.setState(uploadTaskDb.getState());
        taskState.setMoudle_name(uploadTaskDb.getMoudle_name());
        taskState.setFileName(uploadTaskDb.getTitle());
        taskState.setFileType(uploadTaskDb.getFileType());
        taskState.setKey(uploadTaskDb.getKey());
        taskState.setCurrentSize(uploadTaskDb.getCurrentSize());
        taskState.setProgress(uploadTaskDb.getProgress());
        taskState.setTotalSize(uploadTaskDb.getTotalSize());
        return taskState;
    }

    //创建文件上传任务状态参数.
    public static TaskState createUploadTaskState(String key, String filePath) {
        // filePath must not be null, since new File(null) throws NullPointerException.
        File file = new File(filePath);
        String fileSuffix = MediaFile.getFileSuffix(file.getAbsolutePath());
        Log.d("fileSuffix", "fileSuffix===" + fileSuffix);
        TaskState taskState = new TaskState(filePath);
        // document is the default. It stays when no suffix list matches and MediaFile returns
        // null, or a type that is neither video nor image. The document branches below set the
        // same value.
        taskState.setFileType("document");
        if ("pdf".equalsIgnoreCase(fileSuffix)) {
            taskState.setFileType("document");
        } else if (FileUtils.isWordFile(fileSuffix)) {
            taskState.setFileType("document");
        } else if (FileUtils.isPptFile(fileSuffix)) {
            taskState.setFileType("document");
        } else if (FileUtils.isExcelFile(fileSuffix)) {
            taskState.setFileType("document");
        } else if (FileUtils.isArchiveFile(fileSuffix)) {
            taskState.setFileType("document");
        } else if (MediaFile.getFileType(file.getAbsolutePath()) != null) {
            int fileTypeInt = MediaFile.getFileType(file.getAbsolutePath()).fileType;
            if (MediaFile.isVideoFileType(fileTypeInt)) {
                // Example: a file MediaFile classes as video gets video, and one it classes as
                // image gets image.
                taskState.setFileType("video");
            } else if (MediaFile.isImageFileType(fileTypeInt)) {
                taskState.setFileType("image");
            }
        }
        // The key, suffix, module library, name from the path's last segment and size from the
        // file on disk complete the state.
        taskState.setKey(key);
        taskState.setFileSuffix(fileSuffix);
        taskState.setMoudle_name("library");
        taskState.setFileName(file.getName());
        taskState.setTotalSize(FileUtils.getFileSize(file));
        return taskState;
    }

    public static TaskState getFileDownTaskState(FileInfoResponse fileInfoResponse) {
        // Builds a download state from server file info. Task id, state and progress stay unset.
        // addTasks uses only the file URL and the key.
        TaskState taskState = new TaskState(fileInfoResponse.getFileUrl());
        taskState.setFileUrl(fileInfoResponse.getFileUrl());
        taskState.setThumbnailUrl(fileInfoResponse.getThumbnailUrl());
        taskState.setFileSuffix(fileInfoResponse.getFileSuffix());
        taskState.setFileName(fileInfoResponse.getTitle());
        taskState.setFileType(fileInfoResponse.getFileType());
        taskState.setKey(fileInfoResponse.getKey());
        taskState.setTotalSize(fileInfoResponse.getFileSize());
        return taskState;
    }


    public static DownloaderFileTaskDb getCheckDownloaderFileTaskDb(FileInfoResponse fileInfoResponse) {
        // A stored row wins and keeps its saved state, progress and local path. Otherwise a fresh
        // row is built that is not yet saved.
        DownloaderFileTaskDb downloaderFileTaskDb = DownLoaderFileTaskManager.getInstance().
                queryKeyDownloaderFileTaskDbData(fileInfoResponse.getKey());
        if (downloaderFileTaskDb != null) {
            return downloaderFileTaskDb;
        }
        return getDownloaderFileTaskDb(fileInfoResponse);
    }

    public static DownloaderFileTaskDb getDownloaderFileTaskDb(FileInfoResponse fileInfoResponse) {
        // Fresh row: creation time is now, the module is library, and file name and title both
        // come from the server title. sendGlobalDownloadNotification updates only rows already
        // stored for the key, so this row must be saved before its download starts for progress to
        // be recorded.
        DownloaderFileTaskDb uploadTaskDb = new DownloaderFileTaskDb();
        uploadTaskDb.setKey(fileInfoResponse.getKey());
        uploadTaskDb.setCreateTime(System.currentTimeMillis());
        uploadTaskDb.setFileName(fileInfoResponse.getTitle());
        uploadTaskDb.setTitle(fileInfoResponse.getTitle());
        uploadTaskDb.setClassificationKey(fileInfoResponse.getClassificationKey());
        uploadTaskDb.setFileSuffix(fileInfoResponse.getFileSuffix());
        uploadTaskDb.setFileType(fileInfoResponse.getFileType());
        uploadTaskDb.setFileUrl(fileInfoResponse.getFileUrl());
        uploadTaskDb.setIsCollection(fileInfoResponse.getIsCollection());
        uploadTaskDb.setIsDeleted(fileInfoResponse.isDeleted());
        uploadTaskDb.setMoudle_name("library");
        uploadTaskDb.setThumbnailUrl(fileInfoResponse.getThumbnailUrl());
        uploadTaskDb.setSharedScope(fileInfoResponse.getSharedScope());
        uploadTaskDb.setTotalSize(fileInfoResponse.getFileSize());
        return uploadTaskDb;
    }


    public static FileInfoResponse getDownloaderFileTaskDbToFileInfoResponse(DownloaderFileTaskDb downloaderFileTaskDb) {
        FileInfoResponse fileInfoResponse = new FileInfoResponse();
        fileInfoResponse.setKey(downloaderFileTaskDb.getKey());
        // An empty title falls back to the file name for both fields. Example: an empty title and
        // file name report.pdf give report.pdf twice.
        fileInfoResponse.setFileName(TextUtils.isEmpty(downloaderFileTaskDb.getTitle()) ? downloaderFileTaskDb.getFileName() :
                downloaderFileTaskDb.getTitle());
        fileInfoResponse.setTitle(TextUtils.isEmpty(downloaderFileTaskDb.getTitle()) ? downloaderFileTaskDb.getFileName() :
                downloaderFileTaskDb.getTitle());
        fileInfoResponse.setClassificationKey(downloaderFileTaskDb.getClassificationKey());
        fileInfoResponse.setFileSuffix(downloaderFileTaskDb.getFileSuffix());
        fileInfoResponse.setFileType(downloaderFileTaskDb.getFileType());
        fileInfoResponse.setFileUrl(downloaderFileTaskDb.getFileUrl());
        // The local path that sendGlobalDownloadNotification saves becomes the local file URL.
        fileInfoResponse.setLocaleFileUrl(downloaderFileTaskDb.getLocalPath());
        fileInfoResponse.setIsCollection(downloaderFileTaskDb.getIsCollection());
        fileInfoResponse.setThumbnailUrl(downloaderFileTaskDb.getThumbnailUrl());
        fileInfoResponse.setSharedScope(downloaderFileTaskDb.getSharedScope());
        return fileInfoResponse;
    }

    public static TaskState downLoaderFIleTaskDbToTaskState(DownloaderFileTaskDb downloaderFileTaskDb) {
        // Carries task id, local path, file URL, progress and state. delTask and pauseTask need
        // these to reach the library task and its files.
        TaskState taskState = new TaskState(downloaderFileTaskDb.getFileUrl());
        taskState.setKey(downloaderFileTaskDb.getKey());
        taskState.setTaskId(downloaderFileTaskDb.getTaskId());
        taskState.setFileUrl(downloaderFileTaskDb.getFileUrl());
        taskState.setLocalPath(downloaderFileTaskDb.getLocalPath());
        taskState.setCurrentSize(downloaderFileTaskDb.getCurrentSize());
        taskState.setTotalSize(downloaderFileTaskDb.getTotalSize());
        taskState.setProgress(downloaderFileTaskDb.getProgress());
        taskState.setThumbnailUrl(downloaderFileTaskDb.getThumbnailUrl());
        taskState.setFileType(downloaderFileTaskDb.getFileType());
        taskState.setFileName(downloaderFileTaskDb.getTitle());
        taskState.setFileSuffix(downloaderFileTaskDb.getFileSuffix());
        taskState.setMoudle_name(downloaderFileTaskDb.getMoudle_name());
        taskState.setState(downloaderFileTaskDb.getState());
        return taskState;
    }

    /**
     * Same title fallback as the download conversion. The local file URL is the row's fileUrl, the
     * same value as the remote one.
     */
    public static FileInfoResponse getUploadTaskDbToFileInfoResponse(UploadTaskDb uploadTaskDb) {
        FileInfoResponse fileInfoResponse = new FileInfoResponse();
        fileInfoResponse.setKey(uploadTaskDb.getKey());
        fileInfoResponse.setFileName(TextUtils.isEmpty(uploadTaskDb.getTitle()) ? uploadTaskDb.getFileName() :
                uploadTaskDb.getTitle());
        fileInfoResponse.setTitle(TextUtils.isEmpty(uploadTaskDb.getTitle()) ? uploadTaskDb.getFileName() :
                uploadTaskDb.getTitle());
        fileInfoResponse.setClassificationKey(uploadTaskDb.getClassificationKey());
        fileInfoResponse.setFileSuffix(uploadTaskDb.getFileSuffix());
        fileInfoResponse.setFileType(uploadTaskDb.getFileType());
        fileInfoResponse.setFileUrl(uploadTaskDb.getFileUrl());
        fileInfoResponse.setLocaleFileUrl(uploadTaskDb.getFileUrl());
        fileInfoResponse.setIsCollection(uploadTaskDb.getIsCollection());
        fileInfoResponse.setThumbnailUrl(uploadTaskDb.getThumbnailUrl());
        fileInfoResponse.setSharedScope(uploadTaskDb.getSharedScope());
        return fileInfoResponse;
    }
}
