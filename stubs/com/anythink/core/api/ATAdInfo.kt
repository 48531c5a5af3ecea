// Stand-in for the TopOn (AnyThink) ad SDK's ad info (com.anythink.core.api); no ad ever loads here.
package com.anythink.core.api

class ATAdInfo(val ecpm: Double?)
