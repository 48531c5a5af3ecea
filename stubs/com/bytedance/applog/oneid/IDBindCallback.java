// Stand-in for the AppLog analytics SDK's id-binding callback (com.bytedance.applog.oneid), a type
// the app's own AppLog wrapper only passes on.
package com.bytedance.applog.oneid;

public interface IDBindCallback {
}
