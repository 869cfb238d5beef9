// Stand-in for CodePush's (react-native-code-push) com.microsoft.codepush.react.FileUtils: file helpers of the CodePush
// module.
package com.microsoft.codepush.react;

import java.io.File;

public class FileUtils {

	/** Deletes the file, or the folder with everything in it; what cannot be deleted is left in place. */
	public static void deleteFileOrFolderSilently(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFileOrFolderSilently(child);
			}
		}
		file.delete();
	}
}
