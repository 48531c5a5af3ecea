/*
 * Keeps one process-wide stack of Activity references, oldest at the bottom and newest on top, and
 * finishes activities by position or by class. push and remove only change the stack. finishTop,
 * finishTopExcept and finishOthers also take out what they finish, but finishByClass leaves its
 * activity in place.
 */
package com.frame.basic.base.utils

import android.annotation.SuppressLint
import android.app.Activity
import java.util.Stack

@SuppressLint("StaticFieldLeak")
object ActivityManager2 {
     /**
      * The lazy delegate creates the Stack the first time stack is read.
      */
     private val stackHolder = lazy { Stack<Activity>() }

     val stack: Stack<Activity> by stackHolder
     val top: Activity? get() = if (stack.empty()) null else stack.lastElement()

     fun push(activity: Activity) {
          stack.push(activity)
     }

     fun finishTop() {
          // Pops before finishing, so the entry leaves the stack even when the activity was
          // already finishing.
          if (!stack.empty()) stack.pop().apply { if (!isFinishing) finish() }
     }

     fun finishTopExcept(activityClass: Class<*>) {
          val list = stack.toList()
          // lastElement throws on an empty stack, so at least one activity must have been pushed.
          val element = stack.lastElement()
          for (item in list) {
               // If any entry has the given class, the top is removed and finished, unless the top
               // itself has that class.
               if (item.javaClass == activityClass) {
                    if (element.javaClass == activityClass) {
                         return
                    }
                    stack.remove(element)
                    element.finish()
               }
          }
     }

     fun finishByClass(cls: Class<*>) {
          // Scans from the bottom, so only the oldest instance of cls is finished.
          for (activity in stack) {
               if (activity.javaClass == cls) {
                    if (!activity.isFinishing) {
                         activity.finish()
                    }
                    break
               }
          }
     }

     fun isTop(cls: Class<*>) = top?.javaClass == cls

     fun remove(activity: Activity) {
          if (!stack.empty()) {
               for (item in stack) {
                    if (item == activity) {
                         // The break matters: removing while the Stack iterator is still in use
                         // would make its next step throw.
                         stack.remove(activity)
                         break
                    }
               }
          }
     }

     fun finishOthers() {
          // Iterates a snapshot because items are removed from the stack inside the loop.
          val list = stack.toList()
          val activity = top
          activity?.let {
               for (item in list) {
                    if (it != item) {
                         stack.remove(item)
                         item.finish()
                    }
               }
          }
     }
}
