// Stand-in for libsu's com.topjohnwu.superuser.Shell, which no registry serves: only the members
// that this project calls. Each job runs its commands, in order, in one real `sh` process and gives
// back its output lines, its error lines and success from the exit code. The root and mount flags
// have no meaning here.
package com.topjohnwu.superuser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Shell {
    public static final int FLAG_NON_ROOT_SHELL = 1;
    public static final int FLAG_MOUNT_MASTER = 1 << 1;

    private static Builder defaultBuilder = Builder.create();
    private static Shell mainShell;

    private Shell() {
    }

    public static synchronized void setDefaultBuilder(Builder builder) {
        defaultBuilder = builder;
    }

    private static synchronized Shell getShell() {
        if (mainShell == null) {
            mainShell = defaultBuilder.build();
        }
        return mainShell;
    }

    public static Job cmd(String... commands) {
        return getShell().newJob().add(commands);
    }

    public Job newJob() {
        return new Job();
    }

    public static final class Builder {
        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder setFlags(int flags) {
            return this;
        }

        public Shell build() {
            return new Shell();
        }
    }

    public static final class Result {
        private final List<String> out;
        private final List<String> err;
        private final boolean success;

        private Result(List<String> out, List<String> err, boolean success) {
            this.out = out;
            this.err = err;
            this.success = success;
        }

        public List<String> getOut() {
            return out;
        }

        public List<String> getErr() {
            return err;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    public static final class Job {
        private final List<String> commands = new ArrayList<>();
        private List<String> out = new ArrayList<>();

        private Job() {
        }

        public Job to(List<String> output) {
            out = output;
            return this;
        }

        public Job add(String... newCommands) {
            Collections.addAll(commands, newCommands);
            return this;
        }

        public Result exec() {
            List<String> err = new ArrayList<>();
            boolean success;
            try {
                // Each job starts a fresh `sh`, so a working directory or variable set in one job
                // is gone in the next, unlike libsu, whose jobs share one long-lived shell
                // process.
                Process process = new ProcessBuilder("sh", "-c", String.join("\n", commands)).start();
                Thread errReader = new Thread(() -> readLines(process.getErrorStream(), err));
                errReader.start();
                readLines(process.getInputStream(), out);
                success = process.waitFor() == 0;
                errReader.join();
            } catch (IOException | InterruptedException e) {
                err.add(e.toString());
                success = false;
            }
            return new Result(out, err, success);
        }

        public void submit() {
            new Thread(this::exec).start();
        }

        private static void readLines(InputStream stream, List<String> lines) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                // The process ended; what was read stays.
            }
        }
    }
}
