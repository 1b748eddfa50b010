package com.norlavio.mob.shell.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.DecodeFileUtils;
import com.norlavio.mob.shell.utils.Md5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MobJarFileUtils {

	/**
	 * SDK_JAR_NAME and ASSETS_JAR_NAME decode the same literal, so the private copy carries the
	 * asset's file name.
	 */
	public static final String SDK_JAR_NAME = Base64Utils.decode("bW9iQWRzLmphcg==");
	public static final String SDK_JAR_DIR = Base64Utils.decode("Ly5tb2JBZHMv");
	public static final String ASSETS_JAR_NAME = Base64Utils.decode("bW9iQWRzLmphcg==");
	public static final String SDK_ASSETS_JAR_DIR = Base64Utils.decode("Ly5tb2JBZHMvYXNzZXRzLw==");

	// compare the archive versions of the two files, falling back to their md5
	public static int compareFileVersion(Context context, File file1, File file2) {
		try {
			Log.e("shell", "MobJarFileUtils compareFileVersion");
			// A null or missing file, or any exception, falls through to VER_EQUAL.
			if (file1 != null && file2 != null && file1.exists() && file2.exists()) {
				Log.e("shell", "MobJarFileUtils compareFileVersion file1 = " + file1 + ", len = " + file1.length() + ", file2 = " + file2 + ", len = " + file2.length());
				if (file1.length() != file2.length()) {
					int v1 = 0;// private file
					// An unreadable archive counts as version 0. If both files are unreadable, v1
					// = v2 = 0 and only the md5 decides.
					PackageInfo info1 = context.getPackageManager().getPackageArchiveInfo(file1.toString(), 0);
					if (info1 != null) {// the archive can be loaded
						v1 = info1.versionCode;
						Log.e("shell", "MobJarFileUtils compareFileVersion v1 = " + v1);
					}
					int v2 = 0;// public file
					PackageInfo info2 = context.getPackageManager().getPackageArchiveInfo(file2.toString(), 0);
					if (info2 != null) {// the archive can be loaded
						v2 = info2.versionCode;
						Log.e("shell", "MobJarFileUtils compareFileVersion v2 = " + v2);
					}
					if (v1 > v2) { // private file's version is higher than public one
						return VER_BIG;
					} else if (v1 < v2) {// private file's version is lower than public one
						return VER_SMALL;
					} else {// the versions are the same, compare the md5s of the two files
						// When versions match but the contents differ, the result is VER_SMALL, so
						// the caller replaces the private file with the public one.
						if (!TextUtils.equals(Md5Utils.getFileMd5(file1), Md5Utils.getFileMd5(file2))) {
							return VER_SMALL;
						}
					}
				} else if (!TextUtils.equals(Md5Utils.getFileMd5(file1), Md5Utils.getFileMd5(file2))) {
					return VER_SMALL;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return VER_EQUAL;
	}

	// compare the given jar version with the version code of the archive file
	public static int compareJarVersion(Context context, int jarVersion, File sourceFile) {
		try {
			// Missing input, jarVersion 0 or an empty file all give VER_BIG, which the caller
			// treats as "overwrite from assets".
			if (context == null || sourceFile == null || jarVersion == 0 || sourceFile.length() == 0) {
				return VER_BIG;
			}
			int privateVersion = 0;
			PackageManager packageManager = context.getPackageManager();
			if (packageManager != null) {
				PackageInfo packageInfo = packageManager.getPackageArchiveInfo(sourceFile.toString(), 0);
				if (packageInfo != null) {
					privateVersion = packageInfo.versionCode;
					Log.e("shell", "MobJarFileUtils compareFileVersion privateFile = " + privateVersion);
				}
			}
			// Example: jarVersion 10007 against an archive at 10005 gives VER_BIG. An unreadable
			// archive (0) gives VER_BIG for any positive jarVersion.
			if (jarVersion > privateVersion) { // given version is higher than the file's one
				return VER_BIG;
			} else if (jarVersion < privateVersion) {// given version is lower than the file's one
				return VER_SMALL;
			} else {// the versions are the same
				return VER_EQUAL;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return VER_BIG;
	}

	public static boolean copyAssetsToFile(Context context, String sourceFileName, File destFile) {
		try {
			Log.e("shell", "MobJarFileUtils copyAssetsToFile sourceName = " + sourceFileName + ", destFile = " + destFile);
			if (context == null || sourceFileName == null || destFile == null) {
				return false;
			}
			// Order matters. The parent directory is made first, then the destination is recreated
			// empty. The sibling .dex is then removed so it does not outlive the file it was named
			// after.
			createFileNeedDir(destFile);
			if (!createNewFile(destFile)) {
				return false;
			}
			deleteDexFile(destFile.toString());

			if (DecodeFileUtils.getAssetFileHeader(context, sourceFileName)) {
				// encoded asset: the XOR key is read from the header
				int keyLength = DecodeFileUtils.getKeyLength(6, context, sourceFileName);
				// The payload starts at keyLength + 7. For example, a 16-byte key read from offset
				// 7 puts the data at byte 23.
				return DecodeFileUtils.decodeFile(sourceFileName, context, keyLength + 6 + 1, DecodeFileUtils.getXorKeyFromHeader(sourceFileName, context, 7, keyLength), destFile);
			} else {
				Log.e("shell", "MobJarFileUtils copyAssetsToFile really");
				InputStream inputStream = null;
				FileOutputStream fileOutputStream = null;
				boolean failed = false;
				try {
					inputStream = context.getAssets().open(sourceFileName);
					fileOutputStream = new FileOutputStream(destFile);
					byte[] buffer = new byte[1024 * 10];
					int count;
					while ((count = inputStream.read(buffer)) != -1) {
						fileOutputStream.write(buffer, 0, count);
					}
					fileOutputStream.flush();
					// The finally block still closes both streams. Because failed stays false, the
					// file is kept.
					return true;
				} catch (Exception e) {
					failed = true;
					e.printStackTrace();
					Log.e("shell", "MobJarFileUtils copyAssetsToFile e = " + e.toString());
				} finally {
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (fileOutputStream != null) {
						try {
							fileOutputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// when the copy failed
					if (failed && destFile.exists()) {
						destFile.delete();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Failures are not reported to the caller. Because createNewFile deletes the destination
	 * first, a failed copy leaves no destination at all.
	 */
	public static void copyFileToFile(File sourceFile, File destFile) {
		try {
			Log.e("shell", "MobJarFileUtils copyFileToFile sourceFile = " + sourceFile + ", destFile = " + destFile);
			if (sourceFile == null || destFile == null) {
				return;
			}
			if (!sourceFile.exists()) {
				return;
			}
			createFileNeedDir(destFile);
			if (!createNewFile(destFile)) {
				return;
			}
			Log.e("shell", "MobJarFileUtils copyFileToFile really");
			FileInputStream inputStream = null;
			FileOutputStream fileOutputStream = null;
			boolean failed = false;
			try {
				inputStream = new FileInputStream(sourceFile);
				fileOutputStream = new FileOutputStream(destFile);
				byte[] buffer = new byte[1024 * 10];
				int count;
				while ((count = inputStream.read(buffer)) != -1) {
					fileOutputStream.write(buffer, 0, count);
				}
				fileOutputStream.flush();
			} catch (Exception e) {
				failed = true;
				e.printStackTrace();
				Log.e("shell", "MobJarFileUtils copyFileToFile e = " + e.toString());
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// when the copy failed
				if (failed && destFile.exists()) {
					destFile.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void copyJarAndCheckVersion(Context context, String jarName) {
		try {
			Log.e("shell", "MobJarFileUtils copyJarAndCheckVersion jarName = " + jarName);
			createJarDir(context);
			File publicFile = getPublicFile(context, jarName);
			File privateFile = getPrivateFile(context);
			File assetFile = getAssetFile(context, jarName);
			// isFileLegal deletes a private file of 30 KB or less, which then takes the
			// extract-from-assets branch.
			if (isFileLegal(privateFile)) {
				Log.e("shell", "MobJarFileUtils copyJarAndCheckVersion private has jar");
				// 10007 is the version of the jar bundled in the assets
				int jarCompareResult = MobJarFileUtils.compareJarVersion(context, 10007, privateFile);
				Log.e("shell", "MobJarFileUtils copyJarAndCheckVersion compare result = " + jarCompareResult);
				// VER_SMALL (private is newer than the bundled jar) leaves the private file
				// untouched.
				if (jarCompareResult == VER_BIG) {// need update private jar
					if (assetFile != null && assetFile.exists()) {
						assetFile.delete();
					}
					copyAssetsToFile(context, ASSETS_JAR_NAME, privateFile);
				} else if (jarCompareResult == VER_EQUAL) {
					// On equal versions, a copy of the asset is kept in the assets dir and used to
					// restore a private file whose md5 drifted.
					if (assetFile != null && !assetFile.exists()) {
						copyAssetsToFile(context, ASSETS_JAR_NAME, assetFile);
					}
					if (!TextUtils.equals(Md5Utils.getFileMd5(assetFile), Md5Utils.getFileMd5(privateFile))) {
						copyFileToFile(assetFile, privateFile);
					}
				}
			} else {
				Log.e("shell", "MobJarFileUtils copyJarAndCheckVersion private has not jar");
				if (!copyAssetsToFile(context, ASSETS_JAR_NAME, getPrivateFile(context))) {
					return;
				}
			}
			// Runs after the private file is settled, so the public file is compared against its
			// final state.
			if (isFileLegal(publicFile) && privateFile != null && privateFile.exists()) {
				Log.e("shell", "MobJarFileUtils copyJarAndCheckVersion sdcard has jar");
				int compareResult = compareFileVersion(context, privateFile, publicFile);
				Log.e("shell", "MobJarFileUtils copyJarAndCheckVersion compare result = " + compareResult);
				if (compareResult == VER_SMALL) { // private file version is low, need update private jar
					deleteDexFile(privateFile.getAbsolutePath());
					copyFileToFile(publicFile, privateFile);
					// The public file is consumed once applied. Dropping the asset copy forces a
					// fresh extraction on the next equal-version run. A failed copy keeps both.
					if (TextUtils.equals(Md5Utils.getFileMd5(publicFile), Md5Utils.getFileMd5(privateFile))) {
						publicFile.delete();
						if (assetFile != null && assetFile.exists()) {
							assetFile.delete();
						}
					}
				} else if (compareResult == VER_BIG) { // private file version is higher, keep both files
				} else if (compareResult == VER_EQUAL) {
					// An identical public copy is redundant and is removed.
					publicFile.delete();
				}
			} else {
				Log.e("shell", "MobJarFileUtils sdcard has no jar");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void copyMobAdsAndCheckVersion(Context context) {
		try {
			long startTime = System.currentTimeMillis();
			Log.e("shell", "MobJarFileUtils copyMobAdsAndCheckVersion");
			if (context == null) {
				return;
			}
			copyJarAndCheckVersion(context, SDK_JAR_NAME);
			long endTime = System.currentTimeMillis();
			Log.e("shell", "copyAllJarsAndCheckVersion, spend: " + (endTime - startTime) + "ms");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void createFileNeedDir(File destFile) {
		if (destFile == null) {
			return;
		}
		try {
			// Takes the parent as the text before the last '/'. A path without '/' creates
			// nothing.
			int lastSlash = destFile.toString().lastIndexOf('/');
			if (lastSlash != -1) {
				File sdkDir = new File(destFile.toString().substring(0, lastSlash));
				if (!sdkDir.exists()) {
					sdkDir.mkdirs();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// create the jar file's folder
	public static void createJarDir(Context context) {
		if (context == null) {
			return;
		}
		try {
			File sdkDir = new File(context.getFilesDir() + SDK_JAR_DIR);
			if (!sdkDir.exists()) {
				sdkDir.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// create a new file
	public static boolean createNewFile(File file) {
		if (file == null) {
			return false;
		}
		try {
			// Any existing content is lost even if creation then fails. The result reflects only
			// whether the file exists afterwards.
			if (file.exists()) {
				file.delete();
			}
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return file.exists();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// delete the dex file
	public static void deleteDexFile(String sdkPath) {
		try {
			Log.e("shell", "MobJarFileUtils deleteDexFile jarPath = " + sdkPath);
			// Replaces the last three characters, for example "/a/b.jar" becomes "/a/b.dex". A
			// null or too-short path throws, and the exception is caught here.
			String dexPath = sdkPath.substring(0, sdkPath.length() - 3) + "dex";
			File dexFile = new File(dexPath);
			if (dexFile.exists()) {
				dexFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static File getAssetFile(Context context, String jarName) {
		if (context == null) {
			return null;
		}
		try {
			return new File(context.getFilesDir() + SDK_ASSETS_JAR_DIR + jarName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static File getPrivateFile(Context context) {
		try {
			// A null context throws inside the try, so this returns null.
			return new File(context.getFilesDir().getAbsolutePath() + "/" + SDK_JAR_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static File getPublicFile(Context context, String jarName) {
		if (context == null) {
			return null;
		}
		try {
			return new File(context.getFilesDir() + SDK_JAR_DIR + jarName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean isFileLegal(File file) {
		try {
			if (file != null && file.exists()) {
				// Legal means longer than 30720 bytes. Smaller existing files are deleted as a
				// side effect.
				if (file.length() > 1024 * 30) {
					Log.e("shell", "MobJarFileUtils isFileLegal true");
					return true;
				} else {
					file.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Results follow comparator signs: -1, 0 and 1.
	 */
	public static final int VER_EQUAL = 0; // private file's version is equal to public one
	public static final int VER_SMALL = -1;// private file's version is lower than public one
	public static final int VER_BIG = 1; // private file's version is higher than public one
}
