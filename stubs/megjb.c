/* Stand-in for the Migu billing SDK's native library libmegjb: empty, so that
 * System.loadLibrary("megjb") finds it when the app starts. */
