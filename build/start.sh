#!/usr/bin/env bash
# Starts the app as a phone would (see src/test/java/start/StartSession.java): builds it, then runs
# it under Robolectric against the backend stand-in, reading actions from the file given as the
# first argument, or from standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" start.Start "$@"
