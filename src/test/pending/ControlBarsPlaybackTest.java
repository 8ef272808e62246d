// The playback job's test: it joins ControlBarsTest (same setup) once the default model gives a spline to play through.
	// the overview's play button moves the shown range forward until it is pressed again
	@Test
	public void playButtonMovesTheShownRangeUntilPressedAgain() throws Exception {
		ChartPanel5 main = frame.mainPanel;
		ControlPanel2 bar = main.chartPanel.treePanel.fourthRow;
		ChartPanel2 canvas = main.optionsPanel.imagePanel;
		onEdt(() -> main.applyRange(100, 200));
		onEdt(() -> bar.playButton.doClick());
		assertTrue(bar.playing);
		Thread.sleep(1300);
		onEdt(() -> bar.playButton.doClick());
		assertFalse(bar.playing);
		double min = canvas.minX;
		assertTrue(min >= 110);
		assertEquals(100, canvas.maxX - min, 1e-6);
		Thread.sleep(700);
		assertEquals(min, canvas.minX, 1e-9);
	}
