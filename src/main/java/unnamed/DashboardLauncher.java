package unnamed;

/**
 * Dashboard launcher
 */
final class DashboardLauncher implements Runnable{
    /**
     * Displays the dashboard frame, adds its components and prints the
     * GamePanel name from the configuration.
     * 
     * @see ConfigFrame
     */
    @Override
    public final void run(){
        // Any failure while building the frame is caught and only its message printed, so run()
        // never ends with an exception.
        try {
            ConfigFrame configFrame = new ConfigFrame("Dashboard");
            configFrame.setVisible(true);
            configFrame.addComponents();
            String proprName = configFrame.getGameProperName();
            System.out.println("The GamePanel name in config is " + proprName);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
