// Stand-in for AdMob's AdView: a plain banner view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(final Context pContext) {
		super(pContext);
	}
}
