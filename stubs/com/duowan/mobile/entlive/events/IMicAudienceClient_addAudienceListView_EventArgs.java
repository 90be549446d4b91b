// Stand-in for the host's IMicAudienceClient_addAudienceListView_EventArgs: bus event, the mic audience list view is to be added.
package com.duowan.mobile.entlive.events;

public class IMicAudienceClient_addAudienceListView_EventArgs {
}
