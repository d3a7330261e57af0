/*
 * Project list row that also holds a set of channels and tracks which one is selected.
 * getSelectedChannelModel returns null until setChannels or setSelected has run.
 */
package com.elbenia.videomorebase.api.models.listitem;

import com.elbenia.videomorebase.api.models.ChannelModel;
import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.models.listitem.project.BaseItemProjectModel;
import com.elbenia.videomorebase.api.models.listitem.project.ListItemProjectsModel;

import java.util.List;

public class ListItemChannelProjectsModel extends ListItemProjectsModel {
	private List<ChannelModel> channels;
	private ChannelModel selectedChannelModel;

	public ListItemChannelProjectsModel(Type type, int sort, String name, List<ProjectModel> data, BaseItemProjectModel.TypeItemProject typeItemProject, AnalyticModel analyticModel) {
		super(type, sort, name, data, typeItemProject, analyticModel);
	}

	/**
	 * The first channel becomes the default selection. The list must hold at least one entry or
	 * get(0) throws, and a null list throws NullPointerException.
	 */
	public void setChannels(final List<ChannelModel> channels) {
		this.channels = channels;
		this.selectedChannelModel = channels.get(0);
	}

	public List<ChannelModel> getChannels() {
		return channels;
	}

	/**
	 * No check is made that the given channel belongs to channels.
	 */
	public void setSelected(final ChannelModel channelModel) {
		this.selectedChannelModel = channelModel;
	}

	public ChannelModel getSelectedChannelModel() {
		return selectedChannelModel;
	}
}
