/*
 * Starts the game. It reads the command line, then loads images, the achievement popup and a level
 * into the static state of Gameplay and GameplayRenderer, and then opens a Swing window on the
 * event thread. A Swing timer calls Gameplay.update every STEP ms and repaints the panel. Each
 * paint goes through drawFrame, which binds Renderer.graphics before anything draws. Mouse events
 * are turned into game units with the offset and scale that setUp picks, so setUp must run before
 * the window opens.
 */
package dormerix.app;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import dormerix.graphics.Renderer;
import dormerix.render.AchievementPopup;
import dormerix.render.Gameplay;
import dormerix.render.GameplayRenderer;

/**
 * The start: sets the game up and runs it in a Swing window.
 */
public final class GameApp
{
	/** Milliseconds of one frame step */
	public static final int STEP = 20;
	/** Whether the mouse stands for a touch screen (-touch) */
	public static boolean touchScreen = false;
	/** Screen width in pixels */
	public static int screenWidth = 800;
	/** Screen height in pixels */
	public static int screenHeight = 600;
	/** Metrics of the font that text is drawn with */
	public static FontMetrics font = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics()
					.getFontMetrics(new Font(Font.SANS_SERIF, Font.PLAIN, 18));
	/** Texts of all languages */
	public static Localization localization = new Localization();

	/**
	 * @return wall-clock time in ms
	 */
	public static long getTime()
	{
		// This is wall-clock time; GameClock.time moves only by the timer's steps through
		// Gameplay.update.
		return System.currentTimeMillis();
	}

	/**
	 * Starts the game: [-touch] [level-file].
	 */
	public static void main(String[] args) throws IOException
	{
		String levelFile = null;
		for (String arg : args)
		{
			// Any argument other than -touch is taken as the level file, so when several are given
			// the last one wins.
			if (arg.equals("-touch"))
			{
				touchScreen = true;
			}
			else
			{
				levelFile = arg;
			}
		}
		// With no file argument the level comes from /level.bin on the classpath. setUp finishes
		// before the window exists, so the first paint already has the level.
		setUp(levelFile == null ? GameApp.class.getResourceAsStream("/level.bin") : new FileInputStream(levelFile));
		SwingUtilities.invokeLater(GameApp::openWindow);
	}

	/**
	 * Loads images, the popup and a level, and places the play column in the middle of the screen.
	 */
	public static void setUp(InputStream level) throws IOException
	{
		GameplayRenderer.loadImages();
		AchievementPopup.init();
		// The try closes the given stream after loading, so the caller hands the stream over to
		// setUp.
		try (DataInputStream stream = new DataInputStream(level))
		{
			Gameplay.levelObjects.load(stream);
		}
		Gameplay.scale = 1.0f;
		// Centres a column 500 game units wide: 800 / 2 - 250 * 1.0 = 150, so game x 0 lies at
		// screen x 150 and the column ends at 650.
		GameplayRenderer.offsetX = screenWidth / 2 - 250 * Gameplay.scale;
		GameplayRenderer.offsetY = 0.0f;
	}

	/**
	 * Draws one frame on the given graphics.
	 */
	public static void drawFrame(Graphics2D g)
	{
		// Gameplay.draw and the popup both draw through this static field, so it must be set
		// first; the popup draws last so it lies over the level and the HUD.
		Renderer.graphics = g;
		Gameplay.draw();
		AchievementPopup.render();
	}

	/**
	 * Opens the window; a timer steps and repaints it, the mouse stands for the touch screen.
	 */
	private static void openWindow()
	{
		final JPanel panel = new JPanel()
		{
			@Override
			protected void paintComponent(Graphics g)
			{
				// Clears the panel so the frame is not drawn over the previous one.
				super.paintComponent(g);
				drawFrame((Graphics2D) g);
			}
		};
		panel.setPreferredSize(new Dimension(screenWidth, screenHeight));
		final MouseAdapter mouse = new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				Gameplay.touch.pressed = true;
				// Converts screen to game units, the inverse of setUp's offset and scale: a press
				// at 400, 300 gives 250, 300.
				Gameplay.touch.position.setLocation((e.getX() - GameplayRenderer.offsetX) / Gameplay.scale,
								(e.getY() - GameplayRenderer.offsetY) / Gameplay.scale);
			}

			@Override
			public void mouseDragged(MouseEvent e)
			{
				// A drag moves the touch point the same way a held press does.
				mousePressed(e);
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
				Gameplay.touch.pressed = false;
				// On release the pulse timer restarts at 0 from the point where the touch ended.
				GameplayRenderer.pulseTimer = 0;
				GameplayRenderer.touchX = (float) Gameplay.touch.position.x;
				GameplayRenderer.touchY = (float) Gameplay.touch.position.y;
			}
		};
		panel.addMouseListener(mouse);
		panel.addMouseMotionListener(mouse);
		final JFrame frame = new JFrame("Dormerix");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(panel);
		frame.pack();
		frame.setResizable(false);
		frame.setVisible(true);
		// A Swing Timer fires on the event thread, so a step and a paint never run at the same
		// time on the shared static state.
		new Timer(STEP, e ->
		{
			Gameplay.update(STEP);
			panel.repaint();
		}).start();
	}
}
